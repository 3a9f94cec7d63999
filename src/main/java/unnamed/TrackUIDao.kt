/*
 * Room access to the track_ui table: insert returns the new row id, getAll returns rows in id
 * order.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface TrackUIDao {
    @Insert
    fun insert(entity: TrackUIEntity): Long

    @Query("SELECT * FROM track_ui ORDER BY id")
    fun getAll(): List<TrackUIEntity>
}

package unnamed

import androidx.room.Entity
import androidx.room.PrimaryKey

/** One tracked UI event: its name, its parameters as text and when it happened. */
@Entity(tableName = "track_ui")
data class TrackUIEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val event: String,
    val params: String?,
    val time: Long
)

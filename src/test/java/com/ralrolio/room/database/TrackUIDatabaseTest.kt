package com.ralrolio.room.database

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.TrackUIEntity

@RunWith(RobolectricTestRunner::class)
class TrackUIDatabaseTest {
    @Test
    fun writesAndReadsARow() {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), TrackUIDatabase::class.java)
            .allowMainThreadQueries().build()
        db.taskDao().insert(TrackUIEntity(event = "page_enter", params = "{\"page\":\"home\"}", time = 42L))
        val rows = db.taskDao().getAll()
        assertEquals(1, rows.size)
        assertEquals("page_enter", rows[0].event)
        assertEquals("{\"page\":\"home\"}", rows[0].params)
        db.close()
    }
}

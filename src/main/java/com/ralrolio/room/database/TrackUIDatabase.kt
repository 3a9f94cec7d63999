/*
 * Room database with a single TrackUIEntity table at schema version 1, whose DAO Room generates.
 */
package com.ralrolio.room.database

import androidx.room.Database
import androidx.room.RoomDatabase
import unnamed.TrackUIDao
import unnamed.TrackUIEntity

@Database(entities = [TrackUIEntity::class], version = 1, exportSchema = false)
abstract class TrackUIDatabase: RoomDatabase(){
    abstract fun trackUIDao(): TrackUIDao
    /**
     * The lazy delegate caches the DAO from its first call.
     */
    private val trackUIDao by lazy { trackUIDao() }
}

package com.zenvitec.booster.internal.feature.event.infrastructure

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * Room database of the event queue. Room finds the generated EventDatabaseImpl_Impl by name. An
 * older schema is dropped rather than migrated: the queue only holds events not yet sent.
 */
@Database(entities = [EventLocalDto::class], version = 2, exportSchema = false)
abstract class EventDatabaseImpl : RoomDatabase(), EventDatabase {
    abstract override fun eventDao(): EventDao

    companion object {
        private const val DATABASE_NAME = "buzz_booster_event.db"

        @JvmStatic
        fun create(context: Context): EventDatabaseImpl =
            Room.databaseBuilder(context.applicationContext, EventDatabaseImpl::class.java, DATABASE_NAME)
                .fallbackToDestructiveMigration()
                .build()
    }
}

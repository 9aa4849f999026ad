package com.selvevan.grizzly.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.chat.message.MessageEntity
import app.conversation.ConversationDao
import app.messaging.dao.MessageDao
import chat.Post

@Database(entities = [Post::class, MessageEntity::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract fun conversationDao(): ConversationDao
    abstract fun messageDao(): MessageDao

    companion object {

        /**
         * Volatile so a thread reading outside the lock sees the fully built instance.
         */
        @Volatile
        private var DATABASE_INSTANCE: AppDatabase? = null

        private const val DATABASE_NAME = "dh_database.db"

        /**
         * Double-checked lazy init: the unlocked read skips the lock once set, and a second thread
         * that waited on the lock takes the instance the first one built.
         */
        fun getDatabase(context: Context) = DATABASE_INSTANCE ?: synchronized (this) {

            val copy = DATABASE_INSTANCE ?: context.applicationContext.let {
                Room.databaseBuilder(it, AppDatabase::class.java, DATABASE_NAME)
                    .fallbackToDestructiveMigration(true).build()
            }

            DATABASE_INSTANCE = copy
            copy
        }

    }
}

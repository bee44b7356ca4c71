/*
 * Room database callback that only prints a line to standard output when the database is created
 * and each time it is opened.
 */
package com.weltalix.prinomex.utils

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

class RoomCallBackUtils : RoomDatabase.Callback() {
    override fun onCreate(db: SupportSQLiteDatabase) {
        super.onCreate(db)
        println("RoomCallBackUtils: - onCreate")
    }

    override fun onOpen(db: SupportSQLiteDatabase) {
        super.onOpen(db)
        println("RoomCallBackUtils: - onOpen")
    }
}

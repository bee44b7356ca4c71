/*
 * Registers in Koin one shared AppDatabase built by Room, and AndroidServicesUtils as a new object
 * per injection.
 */
package com.weltalix.prinomex.di

import androidx.room.Room
import androidx.room.RoomDatabase
import com.weltalix.prinomex.data.local.database.AppDatabase
import com.weltalix.prinomex.domain.model.MIGRATION_1_2
import com.weltalix.prinomex.domain.model.MIGRATION_2_3
import com.weltalix.prinomex.domain.model.MIGRATION_3_4
import com.weltalix.prinomex.domain.model.MIGRATION_4_5
import com.weltalix.prinomex.domain.model.MIGRATION_5_6
import com.weltalix.prinomex.domain.model.MIGRATION_6_7
import com.weltalix.prinomex.domain.model.MIGRATION_7_8
import com.weltalix.prinomex.domain.model.MIGRATION_8_9
import com.weltalix.prinomex.domain.model.MIGRATION_9_10
import com.weltalix.prinomex.domain.model.MIGRATION_10_11
import com.weltalix.prinomex.domain.model.MIGRATION_11_12
import com.weltalix.prinomex.domain.model.MIGRATION_12_13
import com.weltalix.prinomex.domain.model.MIGRATION_13_14
import com.weltalix.prinomex.domain.model.MIGRATION_14_15
import com.weltalix.prinomex.domain.model.MIGRATION_15_16
import com.weltalix.prinomex.domain.model.MIGRATION_16_17
import com.weltalix.prinomex.domain.model.MIGRATION_17_18
import com.weltalix.prinomex.domain.model.MIGRATION_18_19
import com.weltalix.prinomex.domain.model.MIGRATION_19_20
import com.weltalix.prinomex.domain.model.MIGRATION_20_21
import com.weltalix.prinomex.framework.AndroidServicesUtils
import org.koin.dsl.module

/**
 * Room runs the listed migrations in order, from the stored schema version up to the current one.
 * If the chain has no step for a version, opening the database fails.
 */
val roomDatabaseModule = module {
    // single keeps one AppDatabase for the life of the Koin container. Write-ahead logging lets
    // reads go on while a write is running.
    single {
        // get() resolves the Android Context from Koin. "vendas" is the database file name, so
        // changing it opens a new, empty database.
        Room.databaseBuilder(get(), AppDatabase::class.java, "vendas")
            .addMigrations(
                MIGRATION_1_2,
                MIGRATION_2_3,
                MIGRATION_3_4,
                MIGRATION_4_5,
                MIGRATION_5_6,
                MIGRATION_6_7,
                MIGRATION_7_8,
                MIGRATION_8_9,
                MIGRATION_9_10,
                MIGRATION_10_11,
                MIGRATION_11_12,
                MIGRATION_12_13,
                MIGRATION_13_14,
                MIGRATION_14_15,
                MIGRATION_15_16,
                MIGRATION_16_17,
                MIGRATION_17_18,
                MIGRATION_18_19,
                MIGRATION_19_20,
                MIGRATION_20_21,
            )
            .setJournalMode(RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING)
            .build()
    }
}

/**
 * factory builds a fresh AndroidServicesUtils on every injection and keeps none.
 */
val vibrateModule = module {
    factory { AndroidServicesUtils() }
}

/*
 * Declares twenty Room migrations, one for each consecutive version pair from 1 to 21. All of them
 * are instances of the single SchemaStep class.
 */
package com.weltalix.prinomex.domain.model

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The schema steps that roomDatabaseModule registers, from version 1 to 21. The first commit holds no
 * record of what changed between versions, so each step carries no SQL: a new install (version 21)
 * runs none of them, and a database left by an older version fails Room's schema check on open.
 */
class SchemaStep(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    /**
     * Every step shares this body, which leaves the database's tables and rows exactly as they
     * were.
     */
    override fun migrate(database: SupportSQLiteDatabase) = Unit
}

/**
 * Each constant covers one version step, and Room chains them. A version 5 database opened at 21
 * runs 5→6 through 20→21, which is sixteen steps.
 */
val MIGRATION_1_2 = SchemaStep(1, 2)
val MIGRATION_2_3 = SchemaStep(2, 3)
val MIGRATION_3_4 = SchemaStep(3, 4)
val MIGRATION_4_5 = SchemaStep(4, 5)
val MIGRATION_5_6 = SchemaStep(5, 6)
val MIGRATION_6_7 = SchemaStep(6, 7)
val MIGRATION_7_8 = SchemaStep(7, 8)
val MIGRATION_8_9 = SchemaStep(8, 9)
val MIGRATION_9_10 = SchemaStep(9, 10)
val MIGRATION_10_11 = SchemaStep(10, 11)
val MIGRATION_11_12 = SchemaStep(11, 12)
val MIGRATION_12_13 = SchemaStep(12, 13)
val MIGRATION_13_14 = SchemaStep(13, 14)
val MIGRATION_14_15 = SchemaStep(14, 15)
val MIGRATION_15_16 = SchemaStep(15, 16)
val MIGRATION_16_17 = SchemaStep(16, 17)
val MIGRATION_17_18 = SchemaStep(17, 18)
val MIGRATION_18_19 = SchemaStep(18, 19)
val MIGRATION_19_20 = SchemaStep(19, 20)
val MIGRATION_20_21 = SchemaStep(20, 21)

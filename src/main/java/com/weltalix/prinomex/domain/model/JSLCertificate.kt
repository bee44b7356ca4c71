/*
 * Room entity that stores a hash beside a blob string, keyed by a generated id.
 */
package com.weltalix.prinomex.domain.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class JSLCertificate(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val hash: String,
    val blob: String
)

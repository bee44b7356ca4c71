/*
 * Room row mapping a code to a product and its EAN. Room generates regId, so repeated code and
 * product pairs can both be stored.
 */
package com.weltalix.prinomex.domain.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity
data class SpecialFamilySupplierProduct(
    @PrimaryKey(autoGenerate = true) val regId: Int,
    @SerializedName("codigo")
    val code: String,
    @SerializedName("produto")
    val product: String,
    @SerializedName("ean")
    val ean: String
)

/*
 * Room row linking a code and trackCode to segment and category counts and a Double discount. The
 * JSON field qtd_segmento fills familyCount. Room generates regId, so duplicate rows are allowed.
 */
package com.weltalix.prinomex.domain.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity
data class SpecialDiscount(
    @PrimaryKey(autoGenerate = true) val regId: Int,
    @SerializedName("codigo")
    val code: String,
    @SerializedName("codigo_faixa")
    val trackCode: String,
    @SerializedName("qtd_segmento")
    val familyCount: Int,
    @SerializedName("qtd_categoria")
    val categoryCount: Int,
    @SerializedName("desconto")
    val discount: Double
)

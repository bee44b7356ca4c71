package com.weltalix.prinomex.domain.model

import com.google.gson.annotations.SerializedName

/**
 * regId has no SerializedName, so Gson matches it by its own name, while the other fields use the
 * JSON keys shown.
 */
data class SpecialDiscount(
    val regId: Int,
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

package com.weltalix.prinomex.domain.model

import com.google.gson.annotations.SerializedName

/**
 * regId is matched by its own name; code, product and ean come from their JSON keys.
 */
data class SpecialFamilySupplierProduct(
    val regId: Int,
    @SerializedName("codigo")
    val code: String,
    @SerializedName("produto")
    val product: String,
    @SerializedName("ean")
    val ean: String
)

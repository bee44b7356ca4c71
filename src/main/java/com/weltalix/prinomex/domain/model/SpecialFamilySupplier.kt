package com.weltalix.prinomex.domain.model

import com.google.gson.annotations.SerializedName

/**
 * regId is matched by its own name; every other field is mapped from its JSON key.
 */
data class SpecialFamilySupplier(
    val regId: Int,
    @SerializedName("filial")
    val subsidiary: String,
    @SerializedName("codigo")
    val code: String,
    @SerializedName("fornecedor")
    val supplier: String,
    @SerializedName("descricao")
    val description: String
)

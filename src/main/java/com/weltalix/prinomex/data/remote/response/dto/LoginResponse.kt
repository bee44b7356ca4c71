/*
 * Carries the login reply parsed by Gson, whose SerializedName keys map the server's Portuguese
 * JSON field names onto these properties.
 */
package com.weltalix.prinomex.data.remote.response.dto

import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.domain.model.Subsidiary

/**
 * The filial array is parsed straight into domain-model Subsidiary objects.
 */
data class LoginResponse(
    @SerializedName("vendedor") val userId: String,
    @SerializedName("cpf") val cpf: String,
    @SerializedName("nome") val businessName: String,
    @SerializedName("nome_fantasia") val fantasyName: String,
    @SerializedName("email") val email: String,
    @SerializedName("telefone") val phone: String,
    @SerializedName("filial") val subsidiaries: List<Subsidiary>
)

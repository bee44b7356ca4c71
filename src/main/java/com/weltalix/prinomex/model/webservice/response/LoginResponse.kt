/*
 * Gson decodes the login reply into this class, matching each JSON key in @SerializedName to the
 * property below it.
 */
package com.weltalix.prinomex.model.webservice.response

import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.model.Subsidiary

/**
 * The key "nome" fills businessName, and "filial" fills the list of Subsidiary items.
 */
data class LoginResponse (
    @SerializedName("vendedor")
    val userId: String,
    @SerializedName("cpf")
    val cpf: String,
    @SerializedName("nome")
    val businessName: String,
    @SerializedName("nome_fantasia")
    val fantasyName: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("telefone")
    val phone: String,
    @SerializedName("filial")
    val subsidiaries: List<Subsidiary>
)

/*
 * Holds the "resposta" object that both Pix replies share, made of a type and a description.
 */
package com.weltalix.prinomex.data.remote.response.pix

import com.google.gson.annotations.SerializedName

data class ResponseTypePix(
    @SerializedName("tipo") val type: String,
    @SerializedName("descricao") val description: String
)

/*
 * Login request body of eight string fields; with no @SerializedName annotations, Gson uses the
 * property names themselves as the JSON keys.
 */
package com.weltalix.prinomex.data.remote.request

data class RequestLogin(
    val login: String,
    val senha: String,
    val latitude: String,
    val longitude: String,
    val aparelho: String,
    val so: String,
    val token: String,
    val versao: String
) {
    override fun toString(): String {
        return "RequestLogin(login='$login', senha='$senha', latitude='$latitude', longitude='$longitude', aparelho='$aparelho', so='$so', token='$token', versao='$versao')"
    }

}

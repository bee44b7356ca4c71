/*
 * Login request body; without SerializedName annotations, its JSON keys are the property names.
 */
package com.weltalix.prinomex.model.webservice.request

data class RequestLogin (
    val login: String,
    val senha: String,
    val latitude: String,
    val longitude: String,
    val aparelho: String,
    val so: String,
    val token: String,
    val versao: String
)

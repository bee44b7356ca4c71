/*
 * Body for the notify request; the client, product and flag fields are written under their
 * SerializedName keys.
 */
package com.weltalix.prinomex.model.webservice.request

import com.google.gson.annotations.SerializedName

data class RequestNotifyProduct(
    @SerializedName("cliente") val clientId: String,
    @SerializedName("produto") val productId: String,
    @SerializedName("aviseme") val notify: Boolean
)

/*
 * Gson reads the connection test's result from the JSON boolean "status".
 */
package com.weltalix.prinomex.model.webservice.response

import com.google.gson.annotations.SerializedName

data class TestConectionResponse(
    @SerializedName("status")
    val status: Boolean
) {
}

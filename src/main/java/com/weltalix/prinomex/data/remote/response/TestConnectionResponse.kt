/*
 * Gson fills status from the status key of a connection-test reply.
 */
package com.weltalix.prinomex.data.remote.response

import com.google.gson.annotations.SerializedName

data class TestConnectionResponse(
    @SerializedName("status")
    val status: Boolean
)

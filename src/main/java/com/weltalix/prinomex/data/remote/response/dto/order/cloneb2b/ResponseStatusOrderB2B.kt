/*
 * Gson maps info and status; status is nullable, so an absent key gives null, not false.
 */
package com.weltalix.prinomex.data.remote.response.dto.order.cloneb2b

import com.google.gson.annotations.SerializedName

data class ResponseStatusOrderB2B(
    @SerializedName("info")
    var info: String,
    @SerializedName("status")
    var status: Boolean?,
)

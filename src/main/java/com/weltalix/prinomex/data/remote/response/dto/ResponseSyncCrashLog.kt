/*
 * Gson fills this holder from a reply's boolean "status" field.
 */
package com.weltalix.prinomex.data.remote.response.dto

import com.google.gson.annotations.SerializedName

data class ResponseSyncCrashLog(
    @SerializedName("status") val status: Boolean
)

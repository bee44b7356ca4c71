/*
 * Gson target for a group response, with the groups under key grupo.
 */
package com.weltalix.prinomex.model.webservice.response

import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.model.Group

/**
 * Both properties are nullable, so callers must handle absent keys.
 */
data class ResponseGroup(
    @SerializedName("grupo")
    var grupo: List<Group>?,
    @SerializedName("status")
    var status: Boolean?
)

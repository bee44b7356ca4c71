/*
 * Both fields are nullable, so Gson can leave either one null when its key is absent, and callers
 * must check them before use.
 */
package com.weltalix.prinomex.model.webservice.response

import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.model.SubGroup

data class ResponseSubGroup(
    @SerializedName("subgrupo")
    var subgroup: List<SubGroup>?,
    @SerializedName("status")
    var status: Boolean?
)

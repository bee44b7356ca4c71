/*
 * Gson reads the "subgrupo" array and "status" flag; both are nullable vars, so callers must
 * handle null.
 */
package com.weltalix.prinomex.data.remote.response.dto

import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.domain.model.SubGroup

data class ResponseSubGroup(
    @SerializedName("subgrupo")
    var subgroup: List<SubGroup>?,
    @SerializedName("status")
    var status: Boolean?
)

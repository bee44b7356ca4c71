/*
 * Gson fills Group models from the "grupo" key and a flag from "status"; either may be null.
 */
package com.weltalix.prinomex.data.remote.response.dto

import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.domain.model.Group

data class ResponseGroup(

    @SerializedName("grupo")
    var grupo: List<Group>?,

    @SerializedName("status")
    var status: Boolean?
)

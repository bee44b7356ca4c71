/*
 * Gson reads the JSON "filial" array into a list of ResponseSubsidiaryValue entries.
 */
package com.weltalix.prinomex.data.remote.response.dto

import com.google.gson.annotations.SerializedName

data class ResponseSubsidiary(
    @SerializedName("filial")
    val subsidiaryList: List<ResponseSubsidiaryValue>
)

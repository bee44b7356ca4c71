/*
 * Gson wraps the list of subsidiary entries read from the JSON key "filial".
 */
package com.weltalix.prinomex.model.webservice.response

import com.google.gson.annotations.SerializedName

data class ResponseSubsidiary (
    @SerializedName("filial")
    val subsidiaryList : MutableList<ResponseSubsidiaryValue>
)

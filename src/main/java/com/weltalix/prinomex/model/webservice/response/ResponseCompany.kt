/*
 * Decodes the "empresa" array into Subsidiary items, the same type the login reply uses.
 */
package com.weltalix.prinomex.model.webservice.response

import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.model.Subsidiary

data class ResponseCompany (
    @SerializedName("empresa")
    val companyList: List<Subsidiary>
)

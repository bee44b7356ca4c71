/*
 * Reads only the reply's "empresa" array, as Subsidiary objects; no status is mapped.
 */
package com.weltalix.prinomex.data.remote.response.dto

import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.domain.model.Subsidiary

data class ResponseCompany(
    @SerializedName("empresa")
    val companyList: List<Subsidiary>
)

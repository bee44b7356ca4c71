/*
 * Gson reads the "produtoFamilia" array into a ProductFamily list stored as suggestedProductList,
 * alongside a boolean "status".
 */
package com.weltalix.prinomex.model.webservice.response

import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.model.ProductFamily

data class ResponseProductFamily(
    @SerializedName("produtoFamilia")
    val suggestedProductList: List<ProductFamily>,
    @SerializedName("status")
    val status: Boolean
)

/*
 * Holds a product family response: Gson fills the list from the JSON "produtoFamilia" array and
 * the flag from "status".
 */
package com.weltalix.prinomex.data.remote.response.dto

import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.domain.model.ProductFamily

data class ResponseProductFamily(
    @SerializedName("produtoFamilia")
    val suggestedProductList: List<ProductFamily>,
    @SerializedName("status")
    val status: Boolean
) {

}

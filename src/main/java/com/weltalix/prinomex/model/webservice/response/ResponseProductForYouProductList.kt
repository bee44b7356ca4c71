/*
 * Gson decodes a reply whose "item_lista_magica" array entries become ProductForYouProductList
 * objects, and whose "status" becomes a boolean.
 */
package com.weltalix.prinomex.model.webservice.response

import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.model.ProductForYouProductList

data class ResponseProductForYouProductList(
    @SerializedName("item_lista_magica")
    val productForYouProductLists: List<ProductForYouProductList>,
    @SerializedName("status")
    val status: Boolean
)

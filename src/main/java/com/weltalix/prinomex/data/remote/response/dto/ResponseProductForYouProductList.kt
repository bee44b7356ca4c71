/*
 * Gson reads the JSON "item_lista_magica" array into domain ProductForYouProductList items and the
 * "status" flag into a Boolean.
 */
package com.weltalix.prinomex.data.remote.response.dto

import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.domain.model.ProductForYouProductList

data class ResponseProductForYouProductList (
        @SerializedName("item_lista_magica")
    val productForYouProductLists: List<ProductForYouProductList>,
        @SerializedName("status")
    val status: Boolean
)

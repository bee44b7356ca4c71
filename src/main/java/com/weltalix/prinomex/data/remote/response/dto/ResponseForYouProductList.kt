/*
 * Gson maps the reply's "lista_magica" array to ForYouProductList objects and its "status" to a
 * boolean.
 */
package com.weltalix.prinomex.data.remote.response.dto

import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.domain.model.ForYouProductList

data class ResponseForYouProductList(
    @SerializedName("lista_magica")
    val responseForYouProductLists: List<ForYouProductList>,
    @SerializedName("status")
    val status: Boolean) {

}

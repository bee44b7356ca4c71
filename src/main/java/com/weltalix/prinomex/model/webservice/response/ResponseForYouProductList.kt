/*
 * Gson target for the for-you product response, pairing the list under key lista_magica with a
 * status flag.
 */
package com.weltalix.prinomex.model.webservice.response

import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.model.ForYouProductList

data class ResponseForYouProductList(
    @SerializedName("lista_magica")
    val responseForYouProductLists: List<ForYouProductList>,
    @SerializedName("status")
    val status: Boolean
)

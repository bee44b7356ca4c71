/*
 * Pairs the SimilarProduct list from the "produtoSimilar" key with the reply's boolean status.
 * Both are fixed once Gson builds the object.
 */
package com.weltalix.prinomex.model.webservice.response

import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.model.SimilarProduct

data class ResponseSimilarProduct (
    @SerializedName("produtoSimilar")
    val similarProductList: List<SimilarProduct>,
    @SerializedName("status")
    val status: Boolean
)

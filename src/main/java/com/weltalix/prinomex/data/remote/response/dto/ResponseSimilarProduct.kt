/*
 * Gson reads the JSON "produtoSimilar" array into domain SimilarProduct items and the "status"
 * flag into a Boolean.
 */
package com.weltalix.prinomex.data.remote.response.dto

import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.domain.model.SimilarProduct

data class ResponseSimilarProduct (
    @SerializedName("produtoSimilar")
    val similarProductList: List<SimilarProduct>,
    @SerializedName("status")
    val status: Boolean
)

/*
 * Gson reads the "campanha" array into ResponseOfferValue entries; this response carries no status
 * field.
 */
package com.weltalix.prinomex.data.remote.response.dto

import com.google.gson.annotations.SerializedName

data class ResponseOffer(
    @SerializedName("campanha")
    val offerList : List<ResponseOfferValue>
)

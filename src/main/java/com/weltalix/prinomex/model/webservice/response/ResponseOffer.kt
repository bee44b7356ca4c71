/*
 * Wraps the campaign list under JSON key campanha as ResponseOfferValue items.
 */
package com.weltalix.prinomex.model.webservice.response

import com.google.gson.annotations.SerializedName

data class ResponseOffer(
    @SerializedName("campanha")
    val offerList: List<ResponseOfferValue>
)

/*
 * Gson target pairing the offer categories under key ofertaGrupo with the response status flag.
 */
package com.weltalix.prinomex.model.webservice.response

import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.model.OfferCategory

data class ResponseOfferCategory(
    @SerializedName("ofertaGrupo")
    val listOfferCategory: List<OfferCategory>,
    @SerializedName("status")
    val status: Boolean
)

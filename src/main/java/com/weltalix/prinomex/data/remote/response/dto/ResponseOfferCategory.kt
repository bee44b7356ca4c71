/*
 * Holds the parsed reply whose "ofertaGrupo" array becomes OfferCategory models, alongside the
 * "status" flag the server sends with it.
 */
package com.weltalix.prinomex.data.remote.response.dto

import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.domain.model.OfferCategory

data class ResponseOfferCategory(
    @SerializedName("ofertaGrupo")
    val listOfferCategory: List<OfferCategory>,
    @SerializedName("status")
    val status: Boolean
)

/*
 * Builds one synchronization request for Gson, with the annotations fixing the JSON keys; offset
 * and length pick the slice of records being requested.
 */
package com.weltalix.prinomex.model.webservice.request

import com.google.gson.annotations.SerializedName

/**
 * forceSync is the only property with a default; since usesGzip follows it, leaving forceSync out
 * means passing usesGzip by name.
 */
data class RequestSynchronize(
    @SerializedName("login")
    val login: String,
    @SerializedName("token")
    val token: String,
    @SerializedName("vendedor")
    val salesman: String,
    @SerializedName("objeto")
    val `object`: String,
    @SerializedName("versao")
    val version: String,
    @SerializedName("aparelho")
    val device: String,
    @SerializedName("so")
    val os: String,
    @SerializedName("latitude")
    val latitude: String,
    @SerializedName("longitude")
    val longitude: String,
    @SerializedName("offset")
    val offset: Int,
    @SerializedName("length")
    val length: Int,
    @SerializedName("full")
    val full: Boolean,
    @SerializedName("forcaSync")
    val forceSync: Boolean = false,
    @SerializedName("toGZip")
    val usesGzip: Boolean
) {
    companion object {
        /**
         * Offset of zero, for requests that start at the beginning.
         */
        const val defaultOffset: Int = 0
    }
}

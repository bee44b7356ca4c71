/*
 * Defines the JSON body of a synchronize request. Gson writes each property under its
 * @SerializedName key, so renaming a Kotlin property leaves the wire format unchanged.
 */
package com.weltalix.prinomex.data.remote.request

import com.google.gson.annotations.SerializedName

/**
 * Only forceSync has a default value, and usesGzip comes after it, so a call that relies on that
 * default must pass usesGzip by name.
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
         * Being const, this value of 0 is inlined wherever it is used.
         */
        const val defaultOffset = 0
    }
}

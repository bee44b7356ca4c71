/*
 * Models one activator inside an escalated entry's activators list, tying its escalatedId to a
 * campaign, a product and an integer quantity read by Gson.
 */
package com.weltalix.prinomex.data.remote.response

import com.google.gson.annotations.SerializedName

data class ResponseEscalatedActivator(
    @SerializedName("idEscalonado")
    val escalatedId: String,
    @SerializedName("campanha")
    val offerId: String,
    @SerializedName("produto")
    val productId: String,
    @SerializedName("quantidade")
    val quantity: Int
)

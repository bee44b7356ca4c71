/*
 * Holds one item of a registered order as the web service returns it. Gson maps each JSON key
 * given in @SerializedName onto a Kotlin property with a different name.
 */
package com.weltalix.prinomex.model.webservice.response

import com.google.gson.annotations.SerializedName

/**
 * Every property is a var, so a parsed item can be changed in place. Prices and discounts are
 * Double, billedAmount is Int, and valueCommission stays a String.
 */
data class ResponseRegisteredOrderItemValue(
    @SerializedName("prod")
    var orderItemId: String,
    @SerializedName("descri")
    var description: String,
    @SerializedName("quantFat")
    var billedAmount: Int,
    @SerializedName("vlrUnitario")
    var sellingPrice: Double,
    @SerializedName("vlrTotal")
    var sellingPriceTotal: Double,
    @SerializedName("vlrTab")
    var tablePrice: Double,
    @SerializedName("codBarra")
    var barcode: String,
    @SerializedName("timestamp")
    var timestamp: String,
    @SerializedName("percDesc")
    var discountPercentage: Double,
    @SerializedName("vlrDesc")
    var discountValue: Double,
    @SerializedName("vlrDescTotal")
    var totalDiscount: Double,
    @SerializedName("isBoni")
    var subsidized: Boolean,
    @SerializedName("campAtiva")
    var inOffer: Boolean,
    @SerializedName("oferta")
    var offerId: String,
    @SerializedName("vlrComis")
    var valueCommission: String
)

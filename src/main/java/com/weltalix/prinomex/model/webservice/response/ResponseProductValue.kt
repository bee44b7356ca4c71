/*
 * Holds one product record read from a web service response, with each Kotlin property bound to a
 * short JSON key through Gson's SerializedName annotation. Gson builds the object by reflection
 * instead of calling the primary constructor. As a result, a key missing from the JSON leaves its
 * property null, zero or false even where the Kotlin type is non-null.
 */
package com.weltalix.prinomex.model.webservice.response

import com.google.gson.annotations.SerializedName

/**
 * Numeric-looking values such as maxDiscount, the conversions and valueCommission stay Strings
 * exactly as sent. Only defaultPrice, quantityProductLimit, sequential and stockTurnover are
 * parsed as numbers. Images arrive as one plain string plus medium and large lists.
 */
data class ResponseProductValue(
    @SerializedName("cod") val productId: String,
    @SerializedName("fil") val subsidiaryId: String,
    @SerializedName("descr") val description: String,
    @SerializedName("subDescr") val subtitle: String,
    @SerializedName("un") val unit: String,
    @SerializedName("segUn") val secondUnit: String,
    @SerializedName("ean") val barcode: String,
    @SerializedName("descMax") val maxDiscount: String,
    @SerializedName("marca") val brand: String,
    @SerializedName("quantLimProd") val quantityProductLimit: Int,
    @SerializedName("multVend") val multipleSale: String,
    @SerializedName("img") val galleryProduct: String,
    @SerializedName("imgMed") val galleryProductMedium: List<String>,
    @SerializedName("imgLarg") val galleryProductLarge: List<String>,
    @SerializedName("grupo") val groupId: String,
    @SerializedName("subgrupo") val subgroupId: String,
    @SerializedName("fornec") val provider: String,
    @SerializedName("rank") val rank: String,
    @SerializedName("artig") val article: String,
    @SerializedName("convCx") val cashierConversion: String,
    @SerializedName("convUn") val unitConversion: String,
    @SerializedName("ultCompra") val lastPurchase: String,
    @SerializedName("comSorte") val lucky: Boolean,
    @SerializedName("dtCad") val addDate: String,
    @SerializedName("familia") val family: Boolean,
    @SerializedName("important") val important: Boolean,
    @SerializedName("comis") val typeCommission: String,
    @SerializedName("vlrComis") val valueCommission: String,
    @SerializedName("prcPadr") val defaultPrice: Double,
    @SerializedName("seq") val sequential: Long,
    @SerializedName("giro") val stockTurnover: Int
)

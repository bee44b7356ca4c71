/*
 * Holds one order decoded by Gson from a webservice response. Gson fills each property from the
 * JSON key named in its @SerializedName annotation, not from its Kotlin name.
 */
package com.weltalix.prinomex.model.webservice.response

import com.google.gson.annotations.SerializedName

/**
 * Dates are kept as the raw strings the server sends, with no parsing here. The nested items are
 * decoded into ResponseRegisteredOrderItemValue objects through the same annotations.
 */
data class ResponseOrderValue(

    @SerializedName("ped") var orderId: String,
    @SerializedName("fil") var subsidiaryId: String,
    @SerializedName("cli") var clientId: String,
    @SerializedName("cond") var paymentConditionDescription: String,
    @SerializedName("nf") var nf: String,
    @SerializedName("dtPed") var orderDate: String,
    @SerializedName("dtFat") var billingDate: String,
    @SerializedName("tpPed") var orderTypeDescription: String,
    @SerializedName("cot") var quotationCod: String,
    @SerializedName("descSitPed") var orderSituationDescription: String,
    @SerializedName("tpSitPed") var orderSituationType: Int,
    @SerializedName("frete") var shippingValue: Double,
    @SerializedName("agendEntrega") var deliveryDate: String,
    @SerializedName("origem") var orderOrigin: String,
    @SerializedName("vlrFat") var billingPrice: Double,
    @SerializedName("obs") var observation: String,
    @SerializedName("itens") var orderItemList: List<ResponseRegisteredOrderItemValue>,
    @SerializedName("finaliz") var close: Boolean


)

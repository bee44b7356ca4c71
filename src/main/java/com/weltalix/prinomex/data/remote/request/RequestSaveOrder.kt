/*
 * Holds the body of a save-order request. Gson writes each property under the JSON key named in
 * its @SerializedName annotation, so a property can be renamed in Kotlin without changing the wire
 * format. The order's items are written as a nested list of OrderItem objects under "item".
 */
package com.weltalix.prinomex.data.remote.request

import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.domain.model.OrderItem

/**
 * No property is nullable or has a default, so callers must supply every value. The three item
 * counts are separate fields, and nothing in this class derives them from orderItemList.
 */
data class RequestSaveOrder(
    @SerializedName("filial") val subsidiaryId: String,
    @SerializedName("pedido") val orderId: String,
    @SerializedName("vendedor") val userId: String,
    @SerializedName("email") val email: String,
    @SerializedName("data_pedido") val orderDate: String,
    @SerializedName("cliente") val clientId: String,
    @SerializedName("condicao_pagamento") val paymentConditionId: String,
    @SerializedName("forma_pagamento") val paymentFormId: String,
    @SerializedName("frete") val shippingValue: Double,
    @SerializedName("venda") val selling: Boolean,
    @SerializedName("bonificacao") val subsidized: Boolean,
    @SerializedName("observacao") val observation: String,
    @SerializedName("finalizado") val closed: Boolean,
    @SerializedName("versao") val version: String,
    @SerializedName("so") val os: String,
    @SerializedName("delete") val deleted: Boolean,
    @SerializedName("valorFaturado") val billedPrice: Double,
    @SerializedName("item") val orderItemList: List<OrderItem>,
    @SerializedName("obsFat") val hasBillingObservation: Boolean,
    @SerializedName("proOferta") val hasOfferToProcessing: Boolean,
    @SerializedName("totalItens") val itemsCount: Int,
    @SerializedName("totalItensVenda") val sellingItemsCount: Int,
    @SerializedName("totalItensBoni") val subsidizedItemsCount: Int,
    @SerializedName("token") val token: String
)

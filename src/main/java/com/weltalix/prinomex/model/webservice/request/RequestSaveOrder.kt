/*
 * Carries one sales order as a Gson request body, where each @SerializedName sets the JSON key the
 * web service reads. Renaming a Kotlin property is harmless, but changing an annotation string
 * changes the payload. The order's items are nested in the same object.
 */
package com.weltalix.prinomex.model.webservice.request

import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.model.OrderItem

/**
 * Every property is non-null and has no default, so all values must be supplied; orderDate is a
 * plain String, so its format comes from the caller.
 */
data class RequestSaveOrder(
    @SerializedName("filial")
    val subsidiaryId: String,
    @SerializedName("pedido")
    val orderId: String,
    @SerializedName("vendedor")
    val userId: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("data_pedido")
    val orderDate: String,
    @SerializedName("cliente")
    val clientId: String,
    @SerializedName("condicao_pagamento")
    val paymentConditionId: String,
    @SerializedName("forma_pagamento")
    val paymentFormId: String,
    @SerializedName("frete")
    val shippingValue: Double,
    @SerializedName("venda")
    val selling: Boolean,
    @SerializedName("bonificacao")
    val subsidized: Boolean,
    @SerializedName("observacao")
    val observation: String,
    @SerializedName("finalizado")
    val closed: Boolean,
    @SerializedName("versao")
    val version: String,
    @SerializedName("so")
    val os: String,
    @SerializedName("delete")
    val deleted: Boolean,
    @SerializedName("valorFaturado")
    val billedPrice: Double,
    @SerializedName("item")
    val orderItemList: List<OrderItem>
)

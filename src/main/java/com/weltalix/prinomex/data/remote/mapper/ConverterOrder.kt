package com.weltalix.prinomex.data.remote.mapper

import com.weltalix.prinomex.data.remote.response.dto.ResponseOrderValue
import com.weltalix.prinomex.domain.model.Order
import com.weltalix.prinomex.utils.extensions.nonNullable

/**
 * Maps an order fetched from the server into the domain Order, filling fields the response does
 * not carry with fixed defaults.
 */
object ConverterOrder {

    /**
     * Orders from the server start as read, locked and not pending sync; billing and invoice
     * fields start empty. A missing thisOrderHasOfferProcessing is taken as true, so offer
     * processing is assumed.
     */
    fun fromResponseOrderValue(responseOrderValue: ResponseOrderValue) = Order(
        orderId = responseOrderValue.orderId,
        subsidiaryId = responseOrderValue.subsidiaryId,
        clientId = responseOrderValue.clientId,
        paymentCondition = responseOrderValue.paymentConditionDescription,
        paymentForm = "",
        nfNumber = responseOrderValue.nf,
        orderItemsQuantity = 0,
        orderDate = responseOrderValue.orderDate,
        quotationCod = responseOrderValue.quotationCod,
        billingDate = responseOrderValue.billingDate,
        orderType = responseOrderValue.orderTypeDescription,
        orderStatus = responseOrderValue.orderSituationDescription,
        orderSituationType = responseOrderValue.orderSituationType,
        shippingValue = responseOrderValue.shippingValue,
        deliveryPrevision = responseOrderValue.deliveryDate,
        status = responseOrderValue.orderOrigin,
        readed = true,
        unLocked = false,
        disabled = responseOrderValue.close,
        billingNumber = "",
        nfUrl = "",
        boletoURL = "",
        priceTotalNF = responseOrderValue.billingPrice,
        observation = responseOrderValue.observation,
        syncToServer = false,
        serieNf = "",
        cfop = "",
        hasBillingObservation = responseOrderValue.hasBillingObservation.nonNullable(),
        thisOrderHasOfferProcessing = responseOrderValue.thisOrderHasOfferProcessing ?: true
    )

}

/*
 * Maps a ResponseOrderValue from the server into the domain Order. Fields the response carries
 * pass through by name, while local bookkeeping fields get fixed starting values: itemsCount is 0,
 * paymentFormDescription is empty and deleted is false. hasBillingObservation goes through the
 * nonNullable extension rather than being passed as received.
 */
package com.weltalix.prinomex.data.remote.mapper

import com.weltalix.prinomex.data.remote.response.dto.ResponseOrderValue
import com.weltalix.prinomex.domain.model.Order
import com.weltalix.prinomex.utils.extensions.nonNullable

/**
 * Keeps no state, and nothing here reads the clock or any global, so repeated calls on the same
 * response give orders with equal field values.
 */
object ConverterOrder {

    /**
     * Orders from the server start as sent and not selected; the payment ids and user fields
     * the response does not carry start empty. A missing thisOrderHasOfferProcessing is taken as true, so offer
     * processing is assumed.
     */
    fun fromResponseOrderValue(responseOrderValue: ResponseOrderValue) = Order(
        orderId = responseOrderValue.orderId,
        subsidiaryId = responseOrderValue.subsidiaryId,
        clientId = responseOrderValue.clientId,
        paymentConditionDescription = responseOrderValue.paymentConditionDescription,
        paymentFormDescription = "",
        nf = responseOrderValue.nf,
        itemsCount = 0,
        orderDate = responseOrderValue.orderDate,
        quotationCod = responseOrderValue.quotationCod,
        billingDate = responseOrderValue.billingDate,
        orderTypeDescription = responseOrderValue.orderTypeDescription,
        orderSituationDescription = responseOrderValue.orderSituationDescription,
        orderSituationType = responseOrderValue.orderSituationType,
        shippingValue = responseOrderValue.shippingValue,
        deliveryDate = responseOrderValue.deliveryDate,
        orderOrigin = responseOrderValue.orderOrigin,
        sent = true,
        selected = false,
        close = responseOrderValue.close,
        paymentFormId = "",
        paymentConditionId = "",
        installmentsId = "",
        billingPrice = responseOrderValue.billingPrice,
        observation = responseOrderValue.observation,
        deleted = false,
        userId = "",
        userEmail = "",
        hasBillingObservation = responseOrderValue.hasBillingObservation.nonNullable(),
        hasOfferToProcessing = responseOrderValue.thisOrderHasOfferProcessing ?: true
    )

}

/*
 * Turns a ResponseClientValue received from the remote side into the domain Client model by
 * passing each response field straight to the matching constructor parameter, with no parsing,
 * rounding or defaults.
 */
package com.weltalix.prinomex.data.remote.mapper

import com.weltalix.prinomex.data.remote.response.dto.ResponseClientValue
import com.weltalix.prinomex.domain.model.Client

/**
 * Keeps no state between calls, so the mapping needs no setup and depends only on the response
 * passed in.
 */
object ConverterClient {

    /**
     * Only deliveryPrediction reads a differently named source, deliveryPrevision. Every other
     * parameter reads the response field of the same name, so renaming a field on either the DTO
     * or the Client side breaks compilation here instead of silently dropping data.
     */
    fun fromResponseClientValue(response: ResponseClientValue) = Client(
        clientId = response.clientId,
        businessName = response.businessName,
        cnpj = response.cnpj,
        address = response.address,
        neighborhood = response.neighborhood,
        city = response.city,
        state = response.state,
        zip = response.zip,
        situation = response.situation,
        creditLimit = response.creditLimit,
        availableCredit = response.availableCredit,
        percentageCreditTolerance = response.percentageCreditTolerance,
        fantasyName = response.fantasyName,
        inscription = response.inscription,
        userId = response.userId,
        risk = response.risk,
        type = response.type,
        phone = response.phone,
        cellphone = response.cellphone,
        contactName = response.contactName,
        groupId = response.groupId,
        priceTableId = response.priceTableId,
        priceTableDescription = response.priceTableDescription,
        timeStamp = response.timeStamp,
        attendanceSequential = response.attendanceSequential,
        bestDayToBuy = response.bestDayToBuy,
        selected = response.selected,
        defaultPaymentFormId = response.defaultPaymentFormId,
        defaultPaymentConditionId = response.defaultPaymentConditionId,
        deliveryPrediction = response.deliveryPrevision,
        dateLastPurchase = response.dateLastPurchase,
        valueLastPurchase = response.valueLastPurchase
    )

}

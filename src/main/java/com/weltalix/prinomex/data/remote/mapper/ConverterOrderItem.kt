/*
 * Builds a local OrderItem from a registered item returned by the server. orderId and subsidiaryId
 * come from the caller rather than the response, so the item is tied to whichever order and
 * subsidiary the caller passes. Local-only fields start fixed: sent is true, deleted, orderBreak
 * and hasFrozenPrice are false, originalSubsidizedAmount is 0 and inclusionTypeCode is the Default
 * code.
 */
package com.weltalix.prinomex.data.remote.mapper

import com.weltalix.prinomex.business.DateUtils
import com.weltalix.prinomex.data.remote.response.dto.ResponseRegisteredOrderItemValue
import com.weltalix.prinomex.domain.model.OrderItem
import com.weltalix.prinomex.sealedClasses.InclusionTypeCode
import com.weltalix.prinomex.utils.extensions.isNullOrEmptyOrBlank

/**
 * tablePriceWithPaymentCondition is also filled from tablePrice, so both prices start equal.
 * Because createAt reads the clock, two conversions of the same response differ in that field.
 */
object ConverterOrderItem {

    /**
     * createAt receives the current date-time.
     */
    fun fromResponseRegisteredOrderItemValue(
        responseRegisteredOrderItemValue: ResponseRegisteredOrderItemValue,
        orderId: String,
        subsidiaryId: String
    ) = OrderItem(
        orderItemId = responseRegisteredOrderItemValue.orderItemId,
        orderId = orderId,
        subsidiaryId = subsidiaryId,
        billedAmount = responseRegisteredOrderItemValue.billedAmount,
        sellingPrice = responseRegisteredOrderItemValue.sellingPrice,
        tablePrice = responseRegisteredOrderItemValue.tablePrice,
        tablePriceWithPaymentCondition = responseRegisteredOrderItemValue.tablePrice,
        discountPercentage = responseRegisteredOrderItemValue.discountPercentage,
        discountValue = responseRegisteredOrderItemValue.discountValue,
        totalDiscount = responseRegisteredOrderItemValue.totalDiscount,
        barcode = responseRegisteredOrderItemValue.barcode,
        inOffer = responseRegisteredOrderItemValue.inOffer,
        timeStamp = responseRegisteredOrderItemValue.timestamp,
        sent = true,
        subsidized = responseRegisteredOrderItemValue.subsidized,
        offerId = responseRegisteredOrderItemValue.offerId,
        deleted = false,
        valueCommission = if (responseRegisteredOrderItemValue.valueCommission.isNullOrEmptyOrBlank()) {
            // Any value that isNullOrEmptyOrBlank accepts becomes 0.0 rather than being parsed.
            0.0
        } else {
            responseRegisteredOrderItemValue.valueCommission.toDouble()
        },
        createAt = DateUtils.getDateTime(),
        originalSubsidizedAmount = 0,
        orderBreak = false,
        hasFrozenPrice = false,
        inclusionTypeCode = InclusionTypeCode.Default.code
    )

}

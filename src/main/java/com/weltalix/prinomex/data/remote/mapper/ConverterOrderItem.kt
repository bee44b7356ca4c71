package com.weltalix.prinomex.data.remote.mapper

import com.weltalix.prinomex.business.DateUtils
import com.weltalix.prinomex.data.remote.response.dto.ResponseRegisteredOrderItemValue
import com.weltalix.prinomex.domain.model.OrderItem
import com.weltalix.prinomex.sealedClasses.InclusionTypeCode
import com.weltalix.prinomex.utils.extensions.isNullOrEmptyOrBlank

/**
 * Maps a registered order item from the server into the domain OrderItem, tying it to the given
 * order and subsidiary.
 */
object ConverterOrderItem {

    /**
     * The response fields go into differently named model fields, for example tablePrice into
     * sellingPrice and totalDiscount into discountValue, so the names alone do not show the
     * pairing. clientName receives the current date-time.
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
        billingPrice = responseRegisteredOrderItemValue.sellingPrice,
        sellingPrice = responseRegisteredOrderItemValue.tablePrice,
        priceWithDiscount = responseRegisteredOrderItemValue.tablePrice,
        priceNF = responseRegisteredOrderItemValue.discountPercentage,
        discountPercentage = responseRegisteredOrderItemValue.discountValue,
        discountValue = responseRegisteredOrderItemValue.totalDiscount,
        barcode = responseRegisteredOrderItemValue.barcode,
        linked = responseRegisteredOrderItemValue.inOffer,
        timestamp = responseRegisteredOrderItemValue.timestamp,
        oldThirdPartyOffer = true,
        subsidized = responseRegisteredOrderItemValue.subsidized,
        hiperOfferId = responseRegisteredOrderItemValue.offerId,
        bonus = false,
        commissionValue = if (responseRegisteredOrderItemValue.valueCommission.isNullOrEmptyOrBlank()) {
            // A null, empty or blank commission becomes 0.0 instead of failing to parse.
            0.0
        } else {
            // Any other text must parse as a number; for example "12.5" gives 12.5, while text
            // that is not a number throws NumberFormatException.
            responseRegisteredOrderItemValue.valueCommission.toDouble()
        },
        clientName = DateUtils.getDateTime(),
        typeCommission = 0,
        needTags = false,
        labelAvailable = false,
        inclusionType = InclusionTypeCode.Default.code
    )

}

/*
 * Groups order-closing values as strings, each defaulting to empty, plus a billing-observation
 * flag and an optional CloseOrderData; every field is var, so an instance can start empty and be
 * filled field by field.
 */
package com.weltalix.prinomex.domain.model

data class CloseOrderPresentation(
    var clientFantasyName: String = "",
    var paymentConditionLabel: String = "",
    var formattedItemsTotalPrice: String = "",
    var formattedShippingValue: String = "",
    var formattedDiscountValue: String = "",
    var formattedOrderBillingValue: String = "",
    var orderNumber: String = "",
    var clientBusinessName: String = "",
    var formattedTotalSubsidizedValue: String = "",
    var formattedTotalDiscountValue: String = "",
    var formattedDeliverOrderDate: String = "",
    var formattedClientCnpj: String = "",
    var hasBillingObservation: Boolean = false,
    var closeOrderData: CloseOrderData? = null
)

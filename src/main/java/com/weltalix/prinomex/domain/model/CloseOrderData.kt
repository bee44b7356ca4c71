/*
 * Immutable holder pairing a required client and an optional order with Double amounts,
 * percentages and a percent symbol string, with no logic beyond generated equality and copy.
 */
package com.weltalix.prinomex.domain.model

data class CloseOrderData(
    val order: Order?,
    val client: Client,
    val minShippingValue: Double,
    val totalItemTablePriceWithPaymentCondition: Double,
    val totalItemSellingPrice: Double,
    val shippingValue: Double,
    val totalDiscount: Double,
    val percentageTotalDiscount: Double,
    val sellingPriceOfSubsidizedItems: Double,
    val percentageOfSubsidizedItems: Double,
    val subsidizedTotal: Double,
    val percentageTotalItemSubsidizedWithPercentageTotalDiscount: Double,
    val symbolPercent: String,
    val totalOrder: Double,
)

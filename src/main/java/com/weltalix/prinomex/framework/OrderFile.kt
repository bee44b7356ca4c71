/*
 * Bundles an order with its client, payment descriptions, computed totals and discount
 * percentages, item presentation list and subsidiary id into one object; the properties are
 * read-only, but the item list itself is mutable.
 */
package com.weltalix.prinomex.framework

import com.weltalix.prinomex.domain.model.Client
import com.weltalix.prinomex.domain.model.Order
import com.weltalix.prinomex.framework.presentation.presentation.OrderItemPresentation

import org.koin.core.Koin
import org.koin.core.KoinComponent

class OrderFile(
    val order: Order,
    val client: Client,
    val paymentFormDescription: String,
    val paymentConditionDescription: String,
    val totalItemSellingPrice: Double,
    val totalDiscount: Double,
    val totalSubsidizedValue: Double,
    val orderItemPresentationList: MutableList<OrderItemPresentation>,
    val percentageTotalDiscountSellingItems: Double,
    val percentageTotalDiscountSubsidizedItems: Double,
    val subsidiaryId: String,
    ) : KoinComponent

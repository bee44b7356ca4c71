/*
 * Sorts order presentations for display.
 */
package com.weltalix.prinomex.data.extensions

import com.weltalix.prinomex.framework.presentation.presentation.OrderPresentation
import com.weltalix.prinomex.sealedClasses.OrderStatusType

/**
 * compareBy sorts ascending with nulls first, and reversed() flips every key. Opened orders come
 * first, then newer dates, then "Finalizado" descriptions, and null keys go last.
 */
fun List<OrderPresentation>.sortOrderList(): List<OrderPresentation> =
    sortedWith(
        compareBy(
            { it.order?.let { order -> order.orderSituationType == OrderStatusType.Opened.type } ?: false },
            { it.order?.orderDate },
            { it.order?.orderSituationDescription?.contains("Finalizado")},
            { it.order?.quotationCod }
        )
    ).reversed()

/*
 * Room entity for an open order to be cloned, keyed by order, subsidiary and client together.
 * alreadyImport starts as false when a new instance is built without it.
 */
package com.weltalix.prinomex.domain.model

import androidx.room.Entity
import androidx.room.TypeConverters
import com.weltalix.prinomex.data.remote.response.dto.order.cloneb2b.ResponseCloneOrderItemB2BDTO

/**
 * Room needs this converter to store the items list in a column.
 */
@TypeConverters(OrderItemBToClone2BDTOConverter::class)
@Entity(primaryKeys = ["orderId", "subsidiaryId", "clientId"])
data class OpenOrderToCloneB2B (
    var subsidiaryId : String,
    var orderId : String,
    var dateOfEmission : String,
    var clientId : String,
    var paymentFormId : String?,
    var paymentConditionId : String?,
    var items: List<ResponseCloneOrderItemB2BDTO>?,
    var itemsCount : Int,
    var total : Double,
    var alreadyImport : Boolean = false)

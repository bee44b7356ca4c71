/*
 * Signals an attempt to insert an order item into another company. The default message formats the
 * resource string with the subsidiary id held in global values and the item's toString().
 */
package com.weltalix.prinomex.exception

import com.weltalix.prinomex.R
import com.weltalix.prinomex.domain.model.OrderItemToSaveData
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.extensions.getStringNonNullable
import com.weltalix.prinomex.sealedClasses.ExceptionsErrorCodes

/**
 * Both format arguments come from earlier parameters, so they must stay before message for its
 * default to use them.
 */
class InsertOrderItemInOtherCompanyException(
    orderItemToSaveData: OrderItemToSaveData,
    subsidiaryIdInGlobalValueUtils: String,
    message: String = App.context.getStringNonNullable(
        R.string.insert_order_item_in_other_company_exception_message,
        subsidiaryIdInGlobalValueUtils,
        orderItemToSaveData.toString()
    ),
    errorCode: Int = ExceptionsErrorCodes.InsertOrderItemInOtherCompanyException.errorCode
) : BaseCustomException(message, errorCode)

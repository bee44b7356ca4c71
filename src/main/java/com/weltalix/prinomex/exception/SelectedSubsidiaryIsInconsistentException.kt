/*
 * Builds a BaseCustomException whose default message puts an in-memory subsidiary id and order
 * beside their database counterparts.
 */
package com.weltalix.prinomex.exception

import com.weltalix.prinomex.R
import com.weltalix.prinomex.domain.model.Order
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.extensions.getStringNonNullable
import com.weltalix.prinomex.sealedClasses.ExceptionsErrorCodes

/**
 * The four values fill the format string in the order memory id, database id, memory order,
 * database order; a null order is rendered as the text "null", since toString on a nullable value
 * yields that text instead of throwing.
 */
class SelectedSubsidiaryIsInconsistentException(
    memoryGlobalValueUtilsSubsidiaryId: String,
    dbGlobalValueSubsidiaryId: String,
    memorySelectedOrder: Order?,
    dbSelectedOrder: Order?,
    message: String = App.context.getStringNonNullable(
        R.string.selected_subsidiary_is_inconsistent_exception,
        memoryGlobalValueUtilsSubsidiaryId,
        dbGlobalValueSubsidiaryId,
        memorySelectedOrder.toString(),
        dbSelectedOrder.toString()
    ),
    errorCode: Int = ExceptionsErrorCodes.SelectedSubsidiaryIsInconsistentInAppException.errorCode
) : BaseCustomException(message, errorCode)

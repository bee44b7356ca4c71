/*
 * Defaults to the close-order-when-deleted string resource and its matching ExceptionsErrorCodes
 * code. The caller can supply either value instead.
 */
package com.weltalix.prinomex.exception

import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.extensions.getStringNonNullable
import com.weltalix.prinomex.sealedClasses.ExceptionsErrorCodes

class CloseOrderWhenIsDeletedException(
    message: String = App.context.getStringNonNullable(R.string.close_order_when_is_deleted_exception),
    errorCode: Int = ExceptionsErrorCodes.CloseOrderWhenIsDeletedException.errorCode
) : BaseCustomException(message, errorCode)

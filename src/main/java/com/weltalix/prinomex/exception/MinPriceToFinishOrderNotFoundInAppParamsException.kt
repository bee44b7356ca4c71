/*
 * Signals that the minimum order price is missing from the app parameters.
 */
package com.weltalix.prinomex.exception

import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.extensions.getStringNonNullable
import com.weltalix.prinomex.sealedClasses.ExceptionsErrorCodes

/**
 * extra is appended directly with no separator, so the default "" leaves only the resource text.
 */
class MinPriceToFinishOrderNotFoundInAppParamsException(
    extra: String = "",
    message: String = App.context.getStringNonNullable(R.string.min_price_to_finsh_not_found_in_app_params_exception_message)  + extra,
    errorCode: Int = ExceptionsErrorCodes.MinPriceToFinishOrderNotFoundInAppParamsException.errorCode
) : BaseCustomException(
    message, errorCode
)

/*
 * Exception for a product missing from a price table; both message and error code have defaults,
 * so it can be thrown with no arguments.
 */
package com.weltalix.prinomex.exception

import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.extensions.getStringNonNullable
import com.weltalix.prinomex.sealedClasses.ExceptionsErrorCodes

class PriceTableProductNotFoundException(
    message: String = App.context.getStringNonNullable(R.string.price_table_product_not_found_exception)
    ,errorCode: Int = ExceptionsErrorCodes.PriceTableProductNotFoundException.errorCode
) : BaseCustomException(message,errorCode)

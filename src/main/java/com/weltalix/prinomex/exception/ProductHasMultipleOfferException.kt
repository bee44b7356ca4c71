/*
 * Exception for a product that has more than one offer, formatting the product id into a localized
 * message with a fixed error code.
 */
package com.weltalix.prinomex.exception

import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.sealedClasses.ExceptionsErrorCodes

/**
 * If App.context is null, orEmpty turns the message into an empty string and the product id is
 * lost from the message.
 */
class ProductHasMultipleOfferException(productId: String) : BaseCustomException(
        App.context?.getString(R.string.product_has_multiple_offer_exception, productId).orEmpty()
        ,errorCode = ExceptionsErrorCodes.ProductHasMultipleOfferException.errorCode
)

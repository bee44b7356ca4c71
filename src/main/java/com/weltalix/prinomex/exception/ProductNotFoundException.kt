/*
 * Base exception for missing products, extending Exception rather than BaseCustomException, so it
 * carries no error code.
 */
package com.weltalix.prinomex.exception

import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.App

/**
 * The message is "$message $productId $subsidiaryId ", so with empty ids it ends in three spaces.
 */
open class ProductNotFoundException(message: String = App.context?.getString(R.string.product_not_found_exception_msg).orEmpty(),productId:String = "",subsidiaryId:String = "")
    :Exception("$message $productId $subsidiaryId ")

/*
 * Subtype of ProductNotFoundException for product presentations that failed to load, with a
 * localized default message.
 */
package com.weltalix.prinomex.exception

import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.utils.extensions.nonNullable

/**
 * Unlike its sibling subtypes this uses nonNullable rather than orEmpty for the case where
 * App.context is null.
 */
class ProductPresentationNotFoundException(
        message: String = App.context?.getString(R.string.product_presentation_failed_load_exceptions_msg).nonNullable()
) : ProductNotFoundException(message)

/*
 * Subtype of ProductNotFoundException for a missing product bonus; with a null App.context,
 * orEmpty makes the message empty.
 */
package com.weltalix.prinomex.exception

import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.App

class ProductBonusNotFoundException(
    message: String = App.context?.getString(R.string.product_bonus_not_found_exceptions_msg).orEmpty()
) : ProductNotFoundException(message)

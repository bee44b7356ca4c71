/*
 * Extends ProductNotFoundException with a default message taken from a string resource. If
 * App.context is null, the message falls back to an empty string.
 */
package com.weltalix.prinomex.exception

import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.App

class BonusProductListForThisOfferAreNotValidException(
    message: String = App.context?.getString(R.string.bonus_product_list_for_this_offer_are_not_valid_exception_msg) ?: ""
) : ProductNotFoundException(message)

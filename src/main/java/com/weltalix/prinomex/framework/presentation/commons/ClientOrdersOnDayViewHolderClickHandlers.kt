/*
 * Declares a method that returns the View.OnClickListener to attach for a given Order's
 * listOrderItems action.
 */
package com.weltalix.prinomex.framework.presentation.commons

import android.view.View
import com.weltalix.prinomex.domain.model.Order

interface ClientOrdersOnDayViewHolderClickHandlers {
    fun listOrderItems(order: Order): View.OnClickListener
}

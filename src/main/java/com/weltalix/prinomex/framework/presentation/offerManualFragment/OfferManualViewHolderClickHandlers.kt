/*
 * Extends the base product click handlers with one callback, given a Context and the Product, for
 * opening the more-information dialog.
 */
package com.weltalix.prinomex.framework.presentation.offerManualFragment

import android.content.Context
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.framework.presentation.commons.BaseProductViewHolderClickHandlers

interface OfferManualViewHolderClickHandlers:
    BaseProductViewHolderClickHandlers {

    fun openShowMoreInformationDialog(context: Context, product: Product)
}

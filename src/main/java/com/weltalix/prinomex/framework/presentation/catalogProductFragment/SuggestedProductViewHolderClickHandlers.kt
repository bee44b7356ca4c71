/*
 * Declares one callback that receives the clicked Product.
 */
package com.weltalix.prinomex.framework.presentation.catalogProductFragment

import com.weltalix.prinomex.domain.model.Product

interface SuggestedProductViewHolderClickHandlers {
    fun itemClicked(product: Product)
}

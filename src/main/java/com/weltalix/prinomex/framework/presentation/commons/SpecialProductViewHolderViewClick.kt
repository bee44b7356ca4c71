/*
 * Adds one method, closeDialog, to the product holder click callbacks that implementers must
 * supply.
 */
package com.weltalix.prinomex.framework.presentation.commons

import com.weltalix.prinomex.framework.presentation.catalogProductFragment.ProductViewHolderViewClick

interface SpecialProductViewHolderViewClick : ProductViewHolderViewClick {
    fun closeDialog()
}

/*
 * Callbacks a product row uses to report a tap on its photo or on its redirect action.
 */
package com.weltalix.prinomex.framework.presentation.reportStockProductFragment

import com.weltalix.prinomex.domain.model.Product

interface ProductEntryAndExitHolderViewOnClickListener {
    fun openProductPhotoOnClick(product: Product)

    fun redirectProductOnClick(product: Product)
}

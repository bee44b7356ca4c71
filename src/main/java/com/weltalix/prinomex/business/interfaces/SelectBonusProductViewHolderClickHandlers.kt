/*
 * Callback contract receiving a product together with its newly chosen bonus amount.
 */
package com.weltalix.prinomex.business.interfaces

import com.weltalix.prinomex.domain.model.Product

interface SelectBonusProductViewHolderClickHandlers {
    fun changeBonusProductAmount(product: Product, newAmount: Int)
}

/*
 * Declares the click callbacks for bonus product offers: the base product view holder handlers
 * plus one method that receives the clicked product and a TypeSaveItem.
 */
package com.weltalix.prinomex.framework.presentation.bonusProductsOffersDialog

import com.weltalix.prinomex.framework.presentation.commons.BaseProductViewHolderClickHandlers
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation
import com.weltalix.prinomex.sealedClasses.TypeSaveItem

interface BonusProductOffersViewClick : BaseProductViewHolderClickHandlers {
    fun clickItemBonus(productPresentation: ProductPresentation, typeSaveItem: TypeSaveItem)
}

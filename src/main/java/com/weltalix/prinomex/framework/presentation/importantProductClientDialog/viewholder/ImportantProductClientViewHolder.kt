/*
 * Displays one product row inside a dialog by reusing BaseProductViewHolder's binding, coroutine
 * scope and click handlers, then changing two behaviours. Clicks on the offer badge are swallowed,
 * and the quantity controls can be turned on or off as a group.
 */
package com.weltalix.prinomex.framework.presentation.importantProductClientDialog.viewholder

import com.weltalix.prinomex.databinding.BaseProductViewLayoutBinding
import com.weltalix.prinomex.framework.presentation.catalogProductFragment.ProductViewHolderViewClick
import com.weltalix.prinomex.framework.presentation.commons.IProductViewHolder
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation
import com.weltalix.prinomex.framework.presentation.viewholder.BaseProductViewHolder
import kotlinx.coroutines.CoroutineScope

class ImportantProductClientViewHolder(
    private val binding: BaseProductViewLayoutBinding,
    clickHandlers: ProductViewHolderViewClick,
    externalOfferId: String,
    coroutineScope: CoroutineScope
) :
    BaseProductViewHolder(
        binding,
        coroutineScope,
        clickHandlers,
        externalOfferId
    ),
    IProductViewHolder {

    /**
     * The empty listener is attached after super.setItem because a view holds only one click
     * listener, so it replaces any listener the base binding put on inOffer.
     */
    override fun setItem(productPresentation: ProductPresentation) {
        super.setItem(productPresentation)
        // Consume clicks on the offer badge so they do nothing in this dialog
        binding.inOffer.setOnClickListener {  }
    }

    /**
     * One flag is applied to the container, both buttons and the amount field, so the controls are
     * never left partly editable.
     */
    fun enableProductAmountChange(isEnabled: Boolean) {
        binding.catalogProductAmountContainer.isEnabled = isEnabled
        binding.productSubtractItemButton.isEnabled = isEnabled
        binding.productAddItemButton.isEnabled = isEnabled
        binding.productAmount.isEnabled = isEnabled
    }
}

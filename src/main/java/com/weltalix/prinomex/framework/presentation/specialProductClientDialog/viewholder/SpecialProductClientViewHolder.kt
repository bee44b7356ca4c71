/*
 * Binds one product row in the special-product client dialog and adds click behaviour on top of
 * BaseProductViewHolder's binding. Tapping the offer marker publishes a redirect event and closes
 * the dialog. Tapping the description asks the handlers for suggested products.
 * enableProductAmountChange locks or unlocks quantity editing for the row.
 */
package com.weltalix.prinomex.framework.presentation.specialProductClientDialog.viewholder

import com.weltalix.prinomex.databinding.BaseProductViewLayoutBinding
import com.weltalix.prinomex.domain.event.ObservableUtils
import com.weltalix.prinomex.framework.presentation.commons.IProductViewHolder
import com.weltalix.prinomex.framework.presentation.commons.SpecialProductViewHolderViewClick
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation
import com.weltalix.prinomex.framework.presentation.viewholder.BaseProductViewHolder
import kotlinx.coroutines.CoroutineScope

class SpecialProductClientViewHolder(
    private val binding: BaseProductViewLayoutBinding,
    private val clickHandlers: SpecialProductViewHolderViewClick,
    externalOfferId: String,
    coroutineScope: CoroutineScope
) : BaseProductViewHolder(binding, coroutineScope, clickHandlers, externalOfferId), IProductViewHolder {

    override fun setItem(productPresentation: ProductPresentation) {
        // The base binding runs first, and the listeners below are set again on every bind, so a
        // recycled row always reports the product it currently shows.
        super.setItem(productPresentation)
        binding.run {
            inOffer.setOnClickListener {
                // Publishes the redirect with the row's product and the handlers' inclusion code
                // before the dialog is closed.
                ObservableUtils.notifyClickedToRedirectToOfferInProductImage(productPresentation.productData.product, clickHandlers.getInclusionCode())
                clickHandlers.closeDialog()
            }
            description.setOnClickListener {
                clickHandlers.showSuggestedProducts(productPresentation, false)
            }
        }
    }

    /**
     * Switches the container, both step buttons and the amount field together, so no single
     * control stays editable on its own.
     */
    fun enableProductAmountChange(isEnabled: Boolean) {
        binding.run {
            catalogProductAmountContainer.isEnabled = isEnabled
            productSubtractItemButton.isEnabled = isEnabled
            productAddItemButton.isEnabled = isEnabled
            productAmount.isEnabled = isEnabled
        }
    }

}

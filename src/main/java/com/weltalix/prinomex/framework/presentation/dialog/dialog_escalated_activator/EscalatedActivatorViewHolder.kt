/*
 * Reuses the shared product row layout for the escalated activator list. Binding, click handling
 * and coroutine work come from BaseProductViewHolder. This class adds one switch that turns all
 * amount controls on or off together.
 */
package com.weltalix.prinomex.framework.presentation.dialog.dialog_escalated_activator

import com.weltalix.prinomex.databinding.BaseProductViewLayoutBinding
import com.weltalix.prinomex.framework.presentation.commons.BaseProductViewHolderClickHandlers
import com.weltalix.prinomex.framework.presentation.commons.IProductViewHolder
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation
import com.weltalix.prinomex.framework.presentation.viewholder.BaseProductViewHolder
import kotlinx.coroutines.CoroutineScope

class EscalatedActivatorViewHolder(
    private val binding: BaseProductViewLayoutBinding,
    clickHandlers: BaseProductViewHolderClickHandlers,
    isDialog: String,
    coroutineScope: CoroutineScope
) : BaseProductViewHolder(
    binding,
    coroutineScope,
    clickHandlers,
    ""
), IProductViewHolder {

    override fun setItem(productPresentation: ProductPresentation) {
        super.setItem(productPresentation)
        binding.inOffer.setOnClickListener {

        }
    }

    /**
     * Gives the amount container, the add and subtract buttons and the amount field the same
     * enabled flag, so a caller can lock or unlock a row's quantity editing as a unit.
     */
    fun enableProductAmountChange(isEnabled: Boolean) {
        binding.apply {
            catalogProductAmountContainer.isEnabled = isEnabled
            productSubtractItemButton.isEnabled = isEnabled
            productAddItemButton.isEnabled = isEnabled
            productAmount.isEnabled = isEnabled
        }
    }
}

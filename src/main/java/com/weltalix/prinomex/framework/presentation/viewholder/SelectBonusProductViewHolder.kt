/*
 * Binds one selectable bonus product row and sends its add and remove taps to the shared click
 * handler. Each setItem call sets the binding's presentation, flushes it at once, then replaces
 * both button listeners so they capture the product now bound.
 */
package com.weltalix.prinomex.framework.presentation.viewholder

import androidx.recyclerview.widget.RecyclerView

import com.weltalix.prinomex.business.interfaces.SelectBonusProductViewHolderClickHandlers
import com.weltalix.prinomex.databinding.SelectBonusProductViewholderLayoutBinding
import com.weltalix.prinomex.framework.extensions.minusN
import com.weltalix.prinomex.framework.extensions.plusN
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation

class SelectBonusProductViewHolder(
    private val itemBinding: SelectBonusProductViewholderLayoutBinding
) : RecyclerView.ViewHolder(itemBinding.root) {

    fun setItem(
        productPresentation: ProductPresentation,
        selectBonusProductViewHolderClickHandlers: SelectBonusProductViewHolderClickHandlers
    ) {
        this.itemBinding.productPresentation = productPresentation
        // Applies the new presentation at once rather than on the next frame, so a recycled row
        // does not briefly show the previous product.
        this.itemBinding.executePendingBindings()
        this.itemBinding.addAmount.setOnClickListener {
            // Both listeners read the current amount from the amountProduct view, not from the
            // presentation, and pass it through plusN or minusN with the product's multipleSale;
            // the handler gets the product and that result.
            selectBonusProductViewHolderClickHandlers.changeBonusProductAmount(productPresentation.productData.product, this.itemBinding.amountProduct.plusN(productPresentation.productData.product.multipleSale))
        }
        this.itemBinding.removeAmount.setOnClickListener {
            // Same as the add button, but using minusN with the same multipleSale value.
            selectBonusProductViewHolderClickHandlers.changeBonusProductAmount(productPresentation.productData.product, this.itemBinding.amountProduct.minusN(productPresentation.productData.product.multipleSale))
        }
    }
}

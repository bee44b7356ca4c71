package com.weltalix.prinomex.framework.presentation.bonusProductsOffersDialog.viewholder

import android.view.View

import com.weltalix.prinomex.databinding.BaseProductViewLayoutBinding
import com.weltalix.prinomex.framework.presentation.bonusProductsOffersDialog.BonusProductOffersViewClick
import com.weltalix.prinomex.framework.presentation.commons.IProductViewHolder
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation
import com.weltalix.prinomex.framework.presentation.viewholder.BaseProductViewHolder
import com.weltalix.prinomex.sealedClasses.TypeSaveItem

import kotlinx.coroutines.CoroutineScope

/**
 * Holder for a bonus offer row, built on the shared product layout with an empty external offer
 * id passed to the base holder.
 */
class BonusProductOffersViewHolder(
    private val binding: BaseProductViewLayoutBinding, private val clickHandlers: BonusProductOffersViewClick,
    isDialog: String, coroutineScope: CoroutineScope
) : BaseProductViewHolder(
    binding,
    coroutineScope,
    clickHandlers,
    ""
), IProductViewHolder {
    override fun enableProductAmountChange(isEnabled: Boolean) {
        binding.catalogProductAmountContainer.isEnabled = isEnabled
        binding.productSubtractItemButton.isEnabled = isEnabled
        binding.productAddItemButton.isEnabled = isEnabled
        binding.productAmount.isEnabled = isEnabled
    }

    /**
     * Shows the bonus add/subtract buttons and hides the amount, subsidy and notify-me views
     * before binding.
     */
    override fun setItem(productPresentation: ProductPresentation) {
        binding.layoutOffersBonusProductBtn.visibility = View.VISIBLE
        binding.catalogProductAmountContainer.visibility = View.GONE
        binding.subsidizedAmount.visibility = View.GONE
        binding.productNotifyMe.visibility = View.GONE
        binding.addBonusButton.setOnClickListener {
            clickHandlers.clickItemBonus(productPresentation, TypeSaveItem.Plus)
        }
        binding.subtractBonusButton.setOnClickListener {
            clickHandlers.clickItemBonus(productPresentation, TypeSaveItem.Minus)
        }
        // Resets subsidy on the shared model itself, so any other screen holding this instance
        // also sees zero and not subsidized.
        productPresentation.productData.subsidizedAmount = 0
        productPresentation.productData.product.subsidized = false
        binding.executePendingBindings()
        binding.productPresentation = productPresentation
        // Runs after the overrides above so the base binding sees the reset subsidy values.
        super.setItem(productPresentation)
    }
}

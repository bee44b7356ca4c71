/*
 * Shows a product row for the automatic offer screen, built on BaseProductView and its
 * BaseProductViewLayoutBinding. The init block inflates the layout and sets fixed visibility.
 * setProductView then binds the presentation and offer, sends image and description clicks to
 * AutomaticOfferClickHandlers, and fills in the amount label and section title. The isSubsidized
 * flag chooses the reward styling with subsidizedAmount or the plain styling with amountInCart.
 * setTotal works on its own and writes a formatted total.
 */
package com.weltalix.prinomex.framework.presentation.product

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.weltalix.prinomex.R
import com.weltalix.prinomex.databinding.BaseProductViewLayoutBinding
import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.framework.extensions.inflater
import com.weltalix.prinomex.framework.extensions.setMarginBottom
import com.weltalix.prinomex.framework.extensions.startCustomAnimation
import com.weltalix.prinomex.framework.presentation.offerAutomaticFragment.AutomaticOfferClickHandlers
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation
import com.weltalix.prinomex.sealedClasses.ViewModeType

class AutomaticOfferProductView(context: Context, attributeSet: AttributeSet? = null) :
    BaseProductView(context, attributeSet) {
    init {
        // The layout is inflated with attachToParent set to true, so it becomes a child of this
        // view; the visibility changes below run after it.
        initBinding(BaseProductViewLayoutBinding.inflate(inflater(), this, true))
        sectionName?.visibility = View.VISIBLE
        productSubtitleView?.visibility = GONE
        productAmountContainerView?.visibility = GONE
        // This animation keeps running until setItemAmount calls clearAnimation once an amount is
        // shown.
        productSubsidizedAmount?.let { view ->
            view.startCustomAnimation()
        }
    }

    fun setProductView(
        presentation: ProductPresentation,
        isSubsidized: Boolean,
        automaticOfferClickHandlers: AutomaticOfferClickHandlers,
        offer : Offer
    ) {
        // Data is bound first; setExtraInfo then hides the catalog amount container and writes the
        // amount and section text on top of it.
        setData(presentation,offer)
        setImageClickListener(presentation.productData.product, automaticOfferClickHandlers)
        setExtraInfo(presentation, isSubsidized)
        productDescriptionView?.setOnClickListener {
            automaticOfferClickHandlers.openShowMoreInformationDialog(presentation)
        }
    }


    private fun setImageClickListener(product: Product, automaticOfferClickHandlers: AutomaticOfferClickHandlers) {
        productImageView?.setOnClickListener {
            automaticOfferClickHandlers.showProductPhotos(product)
        }
    }

    fun setData(productPresentation: ProductPresentation, offer: Offer) {
        // Nothing happens unless the binding is a BaseProductViewLayoutBinding.
        binding?.let { binding ->
            when (binding) {
                is BaseProductViewLayoutBinding -> {
                    binding.apply {
                        setProductPresentation(productPresentation)
                        setListType(ViewModeType.List)
                        setProgressBar(progressbar)
                        setExternalOfferId(offer.offerId)
                        // Applies the binding values at once rather than on the next frame, so the
                        // later direct view changes are not overwritten by them.
                        executePendingBindings()
                    }
                }
            }
        }
    }

    private fun setExtraInfo(presentation: ProductPresentation, isSubsidized: Boolean) {
        binding?.let { binding ->
            when (binding) {
                is BaseProductViewLayoutBinding -> {
                    binding.apply {
                        catalogProductAmountContainer.visibility = GONE
                        setItemAmount(isSubsidized,presentation)
                        setSectionName(isSubsidized)
                    }
                }
            }
        }
    }

    /**
     * The total is formatted with simple_monetary_format, independent of setProductView.
     */
    fun setTotal(total: Double){
        productTotalValueView?.text =
            context.getString(R.string.simple_monetary_format, total)
    }

    private fun setItemAmount(isSubsidized: Boolean, productPresentation: ProductPresentation){
        with(productPresentation.productData){
            setItemAmount(
                isSubsidized,
                if (isSubsidized) subsidizedAmount else amountInCart,
                product.unit
            )
        }
    }

    fun setItemAmount(isSubsidized: Boolean, amount: Int,productUnit : String){
        productSubsidizedAmount?.apply {
            this.visibility = VISIBLE
            this.setMarginBottom(8)
            // Stops the animation started in init now that a real amount is shown.
            clearAnimation()
        }
        if(isSubsidized){
            setAmountOnSubsidizedItem(amount,productUnit)
        }else{
            setAmountOnNormalItem(amount, productUnit)
        }
    }

    private fun setSectionName(isSubsidized : Boolean){
        sectionName?.apply {
            visibility = VISIBLE
            text =
                context.getString(if (isSubsidized) R.string.offer_won else R.string.in_buying)
        }
    }

    private fun setAmountOnNormalItem(amount: Int, productUnit: String) {
        productSubsidizedAmount?.text = context.getString(
            R.string.order_item_billed_amount_label,
            amount,
            productUnit
        )
        // Resets the icon and red colour that setAmountOnSubsidizedItem sets, so a view that
        // switches from subsidized shows plain styling.
        productSubsidizedAmount?.setCompoundDrawablesWithIntrinsicBounds(android.R.color.transparent,0,0,0)
        productSubsidizedAmount?.setTextColor(ContextCompat.getColor(context, android.R.color.black))
    }

    private fun setAmountOnSubsidizedItem(amount: Int, productUnit: String) {
        productSubsidizedAmount?.apply {
            this.text = context.getString(
                R.string.cart_offer_msg_reward,
                amount,
                productUnit
            )
            // Puts the bonus tag icon at the start of the text.
            this.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tag_bonus_price,0,0,0)
            this.setTextColor(ContextCompat.getColor(context, android.R.color.holo_red_dark))
        }

    }

}

/*
 * Gives product views one shared set of typed handles to the child views of a data-binding layout.
 * A subclass inflates its layout and passes the binding to initBinding. Each handle is then
 * resolved lazily from that binding the first time it is read. All handles depend on the binding
 * being set first, and each handle keeps the first value it resolves.
 */
package com.weltalix.prinomex.framework.presentation.product

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ViewDataBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.weltalix.prinomex.databinding.BaseProductViewLayoutBinding

abstract class BaseProductView(
    context: Context,
    attributeSet: AttributeSet?
) : FrameLayout(context, attributeSet) {

    /**
     * Reading this before initBinding has run throws UninitializedPropertyAccessException. Every
     * lazy handle below reads it, so no handle may be touched before initBinding.
     */
    lateinit var binding: ViewDataBinding
    /**
     * Lets initBinding accept only the first binding it receives. A lateinit var cannot report
     * whether it has been set without reflection-style isInitialized access, so a separate flag is
     * kept.
     */
    private var bindingInitialized : Boolean = false

    /**
     * Resolves to the view itself, which lets callers treat the root FrameLayout like the other
     * handles.
     */
    val container: FrameLayout by lazy { this }
    /**
     * Every handle uses the same pattern: a safe cast to BaseProductViewLayoutBinding, then the
     * child field. If a subclass supplies a binding for a different layout, the cast yields null
     * instead of throwing. Kotlin's lazy caches that first result, including null, so rebinding
     * later does not refresh a handle that has already been read.
     */
    val productDescriptionView: AppCompatTextView? by lazy {
        (binding as? BaseProductViewLayoutBinding)?.description
    }
    val sectionName: AppCompatTextView? by lazy {
        (binding as? BaseProductViewLayoutBinding)?.sectionName
    }
    val subSectionNameView: AppCompatTextView? by lazy {
        (binding as? BaseProductViewLayoutBinding)?.subsection
    }
    val sectionActionContainerView: FrameLayout? by lazy {
        (binding as? BaseProductViewLayoutBinding)?.sectionActionContainer
    }
    val sectionActionView: AppCompatTextView? by lazy {
        (binding as? BaseProductViewLayoutBinding)?.sectionAction
    }
    val productImageView: AppCompatImageView? by lazy {
        (binding as? BaseProductViewLayoutBinding)?.productImage
    }
    val progressBarProductImageView: ProgressBar? by lazy {
        (binding as? BaseProductViewLayoutBinding)?.progressbar
    }
    val bonusProductBadgeView: ImageView? by lazy {
        (binding as? BaseProductViewLayoutBinding)?.bonusProduct
    }
    val itemOfferMinimumToActivate: AppCompatTextView? by lazy {
        (binding as? BaseProductViewLayoutBinding)?.itemOfferMinimumToActivate
    }
    val billedClientIndicatorView: AppCompatImageView? by lazy {
        (binding as? BaseProductViewLayoutBinding)?.billedClientIndicator
    }
    val billedMonthIndicatorView: AppCompatImageView? by lazy {
        (binding as? BaseProductViewLayoutBinding)?.billedMonthIndicator
    }
    val inOfferView: AppCompatImageView? by lazy {
        (binding as? BaseProductViewLayoutBinding)?.inOffer
    }
    val badgeEscalatedProductView: AppCompatImageView? by lazy {
        (binding as? BaseProductViewLayoutBinding)?.badgeEscalatedProduct
    }
    /**
     * Typed as LinearLayout because the layout's catalogProductAmountContainer is a LinearLayout,
     * so callers can manage the amount row's children as a group.
     */
    val productAmountContainerView: LinearLayout? by lazy {
        (binding as? BaseProductViewLayoutBinding)?.catalogProductAmountContainer
    }
    val productTotalValueView: AppCompatTextView? by lazy {
        (binding as? BaseProductViewLayoutBinding)?.totalValue
    }
    val productSubtitleView: AppCompatTextView? by lazy {
        (binding as? BaseProductViewLayoutBinding)?.subtitle
    }
    val productCodView: AppCompatTextView? by lazy {
        (binding as? BaseProductViewLayoutBinding)?.cod
    }
    val productEanView: AppCompatTextView? by lazy {
        (binding as? BaseProductViewLayoutBinding)?.ean
    }
    val productMultipleSaleView: AppCompatTextView? by lazy {
        (binding as? BaseProductViewLayoutBinding)?.multipleSale
    }
    val productSellingUnit: AppCompatTextView? by lazy {
        (binding as? BaseProductViewLayoutBinding)?.sellingUnit
    }
    val productPriceTable: AppCompatTextView? by lazy {
        (binding as? BaseProductViewLayoutBinding)?.priceTable
    }
    val productSellingPrice: AppCompatTextView? by lazy {
        (binding as? BaseProductViewLayoutBinding)?.sellingPrice
    }
    /**
     * This is the only editable field among the handles. Its TextInputEditText type gives callers
     * text-change listeners for the quantity typed next to the add and subtract buttons.
     */
    val productAmount: TextInputEditText? by lazy {
        (binding as? BaseProductViewLayoutBinding)?.productAmount
    }
    val productSubsidizedAmount: AppCompatTextView? by lazy {
        (binding as? BaseProductViewLayoutBinding)?.subsidizedAmount
    }
    val productRestrictedMixIndicator: AppCompatTextView? by lazy {
        (binding as? BaseProductViewLayoutBinding)?.restrictedMix
    }
    val showSuggestedProductView: AppCompatTextView? by lazy {
        (binding as? BaseProductViewLayoutBinding)?.showSuggestedProducts
    }
    val productSubtractItem: AppCompatImageView? by lazy {
        (binding as? BaseProductViewLayoutBinding)?.productSubtractItemButton
    }
    val productAddItem: AppCompatImageView? by lazy {
        (binding as? BaseProductViewLayoutBinding)?.productAddItemButton
    }
    val notifyButton: MaterialButton? by lazy {
        (binding as? BaseProductViewLayoutBinding)?.productNotifyMe
    }
    /**
     * Typed as the plain TextView rather than the AppCompat variant the other text handles use, so
     * callers get only the base TextView API.
     */
    val lowStockAlertView: TextView? by lazy {
        (binding as? BaseProductViewLayoutBinding)?.lowStock
    }

    /**
     * The first call stores the binding and sets the flag. Any later call, even one with a
     * different binding, changes nothing.
     */
    fun initBinding(binding: ViewDataBinding) {
        if (!bindingInitialized) {
            this.binding = binding
            bindingInitialized = true
        }
    }
}

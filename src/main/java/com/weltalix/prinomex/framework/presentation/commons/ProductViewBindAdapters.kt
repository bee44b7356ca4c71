/*
 * Data-binding adapters that turn product, billing and order-item values into the text, colour,
 * icon and visibility of item views, and install click listeners that post frozen-price events.
 * Generated binding code calls each adapter when its XML attribute changes. Most adapters leave
 * the view untouched when the bound value is null, so the state from an earlier binding stays. The
 * price adapters branch on discount > 0 and on listType. Koin supplies GlobalValueUtils and
 * EventBus lazily where they are used, and both public frozen-price adapters share one private
 * helper.
 */
package com.weltalix.prinomex.framework.presentation.commons

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.events.BaseEvent
import com.weltalix.prinomex.business.events.ShowFrozenPriceExtraInformationEvent
import com.weltalix.prinomex.business.events.ShowFrozenPriceExtraInformationWithOrderItemEvent
import com.weltalix.prinomex.data.extensions.isExclusive
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.domain.model.ProductData
import com.weltalix.prinomex.framework.extensions.setNotifyBtnState
import com.weltalix.prinomex.framework.extensions.setImageDrawableWithContextCompact
import com.weltalix.prinomex.framework.extensions.setDrawable
import com.weltalix.prinomex.framework.extensions.setTextColorAndBackgroundColorCurrentCompany
import com.weltalix.prinomex.framework.extensions.setTextColorAndBackgroundWhenNormalProduct
import com.weltalix.prinomex.framework.presentation.presentation.OrderItemPresentation
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation
import com.weltalix.prinomex.sealedClasses.Companies
import com.weltalix.prinomex.sealedClasses.ProductBilling
import com.weltalix.prinomex.sealedClasses.ProductBillingMonth
import com.weltalix.prinomex.sealedClasses.ViewModeType
import com.weltalix.prinomex.utils.extensions.isNullOrEmptyOrBlank

import org.greenrobot.eventbus.EventBus
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Implementing KoinComponent is what lets the adapters below use `by inject()`.
 */
object ProductViewBindAdapters : KoinComponent {

    /**
     * With a discount, the old table price is shown in the negative colour only in List mode and
     * hidden in other modes. Without a discount, the table price is shown in the positive colour
     * in every mode. For example, discount 10 with a non-List mode gives GONE, and discount 0
     * gives VISIBLE. Visibility is set to VISIBLE first because an earlier binding may have hidden
     * the view.
     */
    @JvmStatic
    @BindingAdapter("productDataForPriceTableText", "listType", requireAll = true)
    fun priceTableText(view: TextView, productData: ProductData?, listType: ViewModeType?) {
        productData?.let {
            view.visibility = View.VISIBLE
            if (it.discount > 0) {
                if (listType == ViewModeType.List) {
                    view.text =
                        view.context.getString(
                            R.string.product_price_old,
                            productData.priceTableWithPaymentCondition
                        )
                    view.setTextColor(
                        ContextCompat.getColor(
                            view.context,
                            R.color.negative_color
                        )
                    )
                } else view.visibility = View.GONE
            } else {
                view.setTextColor(
                    ContextCompat.getColor(
                        view.context,
                        R.color.positive_color
                    )
                )
                view.text = view.context.getString(
                    R.string.product_price,
                    it.priceTableWithPaymentCondition
                )
            }
        }
    }

    /**
     * Pairs with priceTableText. With a discount, the selling price and discount percent are shown
     * in both modes, each using its own format string. Without a discount, List mode keeps the
     * view VISIBLE with empty text, while other modes hide it.
     */
    @JvmStatic
    @BindingAdapter("productDataForSellingPriceText", "listType", requireAll = true)
    fun sellingPriceText(view: TextView, product: ProductData?, listType: ViewModeType?) {
        product?.let {
            val positiveColor = ContextCompat.getColor(view.context, R.color.positive_color)
            view.setTextColor(positiveColor)
            view.visibility = View.VISIBLE
            // In list mode with no discount, the text is cleared.
            if (listType == ViewModeType.List) {
                if (it.discount > 0) {
                    view.text =
                        view.context.getString(
                            R.string.product_price_discount,
                            it.sellingPrice,
                            it.discount,
                            "%"
                        )
                } else view.text = ""
            } else {
                if (it.discount > 0) {
                    view.text =
                        view.context.getString(
                            R.string.price_label_with_discount,
                            it.sellingPrice,
                            it.discount,
                            "%"
                        )
                } else view.visibility = View.GONE
            }
        }
    }

    /**
     * Fills product_unit with secondUnit, cashierConversion and unit, in that order. A null value
     * keeps the previous text.
     */
    @JvmStatic
    @BindingAdapter("productDataForUnit")
    fun productUnitText(view: TextView, productData: ProductData?) {
        productData?.let {
            view.text = view.context.getString(
                R.string.product_unit,
                it.product.secondUnit,
                it.product.cashierConversion,
                it.product.unit
            )
        }
    }

    /**
     * CurrentClient and OtherClient each show a colour resource as the image, and None hides the
     * view. A null value leaves the view as it was.
     */
    @JvmStatic
    @BindingAdapter("productBilling")
    fun checkProductWasBilled(view: ImageView, productBilling: ProductBilling?) {
        productBilling?.let {
            if (it == ProductBilling.CurrentClient) {
                view.visibility = View.VISIBLE
                view.setImageDrawableWithContextCompact(R.color.item_billed_for_current_client)
            } else if (it == ProductBilling.OtherClient) {
                view.visibility = View.VISIBLE
                view.setImageDrawableWithContextCompact(R.color.item_billed_for_other_client)
            } else if (it == ProductBilling.None) {
                view.visibility = View.GONE
            }
        }
    }

    /**
     * Same mapping as checkProductWasBilled, applied to the monthly billing state.
     */
    @JvmStatic
    @BindingAdapter("productBillingMonth")
    fun checkProductWasBilledMonth(
        view: ImageView,
        productBillingMonth: ProductBillingMonth?
    ) {
        productBillingMonth?.let {
            if (it == ProductBillingMonth.CurrentClient) {
                view.visibility = View.VISIBLE
                view.setImageDrawableWithContextCompact(R.color.item_billed_for_current_client)
            } else if (it == ProductBillingMonth.OtherClient) {
                view.visibility = View.VISIBLE
                view.setImageDrawableWithContextCompact(R.color.item_billed_for_other_client)
            } else if (it == ProductBillingMonth.None) {
                view.visibility = View.GONE
            }
        }
    }

    /**
     * temp is never read, so the badge depends only on OrderInProgress.selectedOrder. The in-offer
     * icon shows when no order is selected or when hasOfferToProcessing is not false. The
     * subsidized-off icon shows only when that flag is exactly false.
     */
    @JvmStatic
    @BindingAdapter("changeProductStatusBadge")
    fun changeProductStatusBadge(view: ImageView, temp: Int?) {
        with(view) {
            setImageDrawableWithContextCompact(
                if (OrderInProgress.selectedOrder?.hasOfferToProcessing != false) R.drawable.ic_img_in_offer
                else R.drawable.ic_subsidized_off
            )
        }
    }

    @JvmStatic
    @BindingAdapter(
        "setSubsidizedAmountDataProductPresentation",
        "setSubsidizedAmountDataExternalOfferId",
        requireAll = true
    )
    fun setSubsidizedAmountData(
        view: TextView,
        productPresentation: ProductPresentation?,
        externalOfferId: String?
    ) {
        // Both values must be non-null for anything to happen. A blank offer id still enters this
        // block and counts as "no offer".
        productPresentation?.let { productPres ->
            externalOfferId?.let { offerId ->
                val isOfferView = !offerId.isNullOrEmptyOrBlank()
                // The amount text is set even when the view ends up hidden.
                view.text = view.context.getString(
                    R.string.product_subsidized_amount,
                    productPres.productData.subsidizedAmount
                )
                // With a non-blank offer id, visibility follows product.subsidized. Without one,
                // it follows the amount, so a blank id with subsidizedAmount 0 gives GONE.
                view.visibility =
                    if (isOfferView && !productPres.productData.product.subsidized) View.GONE
                    else if (isOfferView && productPres.productData.product.subsidized) View.VISIBLE
                    else {
                        if (productPres.productData.subsidizedAmount == 0) View.GONE
                        else View.VISIBLE
                    }
            }
        }
    }

    @JvmStatic
    @BindingAdapter("setProductDescriptionColor")
    fun setProductDescriptionColor(textView: TextView, productPresentation: ProductPresentation?) {
        productPresentation?.run {
            if (productPresentation.productData.hasEscalated) textView.setTextColorAndBackgroundColorCurrentCompany()
            else textView.setTextColorAndBackgroundWhenNormalProduct()
        }
    }

    @JvmStatic
    @BindingAdapter("setProductNotifyMeData")
    fun setProductNotifyMeData(btnNotify: Button, productPresentation: ProductPresentation?) {
        // hasNotify decides the button's state through the setNotifyBtnState extension.
        productPresentation?.run { btnNotify.setNotifyBtnState(productPresentation.productData.hasNotify) }
    }

    @JvmStatic
    @BindingAdapter("checkSubtitleIsEmpty")
    fun checkSubtitleIsEmpty(view: TextView, title: String?) {
        title?.let {
            if (title.isNotEmpty()) {
                view.visibility = View.VISIBLE
            } else view.visibility = View.GONE
        } ?: run {
            view.visibility = View.GONE
        }
    }

    /**
     * A null or non-exclusive product hides the icon. For an exclusive product, the stamp depends
     * on the current subsidiary.
     */
    @JvmStatic
    @BindingAdapter("setIconToIsExclusive")
    fun setIconToIsExclusive(imageView: ImageView, product: Product?) {
        product?.let {
            if (it.isExclusive()) {
                // Resolved lazily, and only in the exclusive branch.
                val globalValueUtils: GlobalValueUtils by inject()

                // Only a subsidiaryId equal to Companies.Dag.cod gets the Dag stamp, and every
                // other subsidiary gets the merchant stamp.
                if (globalValueUtils.subsidiaryId == Companies.Dag.cod) imageView.setImageDrawableWithContextCompact(
                    R.drawable.ic_stamp_exclusive_dag
                )
                else
                    imageView.setImageDrawableWithContextCompact(
                        R.drawable.ic_stamp_exclusive_merchant
                    )
                imageView.visibility = View.VISIBLE
            } else imageView.visibility = View.GONE
        } ?: run { imageView.visibility = View.GONE }
    }

    @JvmStatic
    @BindingAdapter("onClickToShowFrozenExtraInformation")
    fun onClickToShowFrozenExtraInformation(view: View, productPresentation: ProductPresentation?) {
        productPresentation?.let {
            onClickToShowFrozenExtraInformation(
                view,
                productPresentation.productData.frozenPrice,
                ShowFrozenPriceExtraInformationEvent(productPresentation)
            )
        }
    }

    @JvmStatic
    @BindingAdapter("onClickToShowFrozenExtraInformationWithOrderItem")
    fun onClickToShowFrozenExtraInformationWithOrderItem(
        view: View,
        orderItemPresentation: OrderItemPresentation?
    ) {
        orderItemPresentation?.let {
            onClickToShowFrozenExtraInformation(
                view,
                orderItemPresentation.orderItemData.orderItem.hasFrozenPrice,
                ShowFrozenPriceExtraInformationWithOrderItemEvent(orderItemPresentation)
            )
        }
    }

    /**
     * hasFrozenPrice and event are captured when the binding runs. A later binding replaces the
     * listener, so a stale value lasts only until the next rebind.
     */
    private fun onClickToShowFrozenExtraInformation(
        view: View,
        hasFrozenPrice: Boolean,
        event: BaseEvent
    ) {
        view.setOnClickListener {
            if (hasFrozenPrice) {
                // EventBus is resolved on each click that has a frozen price.
                val eventBus: EventBus by inject()
                eventBus.post(event)
            }
        }
    }

    @JvmStatic
    @BindingAdapter("setFrozenPriceImage")
    fun setFrozenPriceImage(textView: TextView, hasFrozenPrice: Boolean?) {
        if (hasFrozenPrice == true) {
            textView.setDrawable(
                rightResDrawable = R.drawable.ic_frozen_price
            )
            // This value is in pixels, and the else branch does not reset it.
            textView.compoundDrawablePadding = 8
        } else textView.setCompoundDrawables(null, null, null, null)
    }

}

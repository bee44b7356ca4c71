/*
 * Data binding adapters that fill catalog product views from a ProductData, a billing status or
 * the order in progress. The two price adapters first check whether discount is above zero and
 * then whether the view mode is List. They set text in every branch but set a colour only in List
 * mode. Each adapter that takes ProductData or a billing value returns without touching the view
 * when that value is null, so the view keeps whatever it showed before.
 */
package com.weltalix.prinomex.framework.presentation.catalogProductFragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

import com.weltalix.prinomex.R
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.domain.model.ProductData
import com.weltalix.prinomex.framework.extensions.setImageDrawableWithContextCompact
import com.weltalix.prinomex.sealedClasses.ProductBilling
import com.weltalix.prinomex.sealedClasses.ProductBillingMonth
import com.weltalix.prinomex.sealedClasses.ViewModeType

import kotlin.jvm.JvmStatic

object CatalogBindAdapters {

    /**
     * With requireAll set, data binding calls this adapter only when a layout sets both
     * productDataForPriceTableText and listType.
     */
    @BindingAdapter(
        value = ["productDataForPriceTableText", "listType"],
        requireAll = true
    )
    @JvmStatic
    fun TextView.priceTableText(productData: ProductData?, listType: ViewModeType?) {
        productData?.let {
            // A discount of zero or below counts as no discount; for example, discount 0 in List
            // mode shows product_price with the table price in positive_color.
            if (productData.discount > 0) {
                visibility = View.VISIBLE
                // In grid mode with a discount the old price text is set and the colour is left
                // as it was.
                if (listType == ViewModeType.List) {
                    // In List mode a discounted product shows the table price through
                    // product_price_old in negative_color.
                    text = context.getString(
                        R.string.product_price_old,
                        productData.priceTableWithPaymentCondition
                    )
                    setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.negative_color
                        )
                    )
                } else {
                    text = context.getString(
                        R.string.product_price_old,
                        productData.priceTableWithPaymentCondition
                    )
                }
            } else {
                // The no-discount branches do not set visibility, so the view keeps the visibility
                // it already had.
                if (listType == ViewModeType.List) {
                    text = context.getString(R.string.product_price, productData.priceTableWithPaymentCondition)
                    setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.positive_color
                        )
                    )
                } else {
                    // Grid mode uses a separate string, table_price_not_subsidized, and leaves the
                    // text colour unchanged.
                    text = context.getString(
                        R.string.table_price_not_subsidized,
                        productData.priceTableWithPaymentCondition
                    )
                }
            }
        }
    }

    @BindingAdapter(
        value = ["productDataForSellingPriceText", "listType"],
        requireAll = true
    )
    @JvmStatic
    fun TextView.sellingPriceText(productData: ProductData?, listType: ViewModeType?) {
        productData?.let {

            // The selling-price text is shown only for discounted products. For example, discount
            // 15 formats sellingPrice, 15 and "%" into the string, while discount 0 sets GONE so
            // the view takes no layout space.
            if (productData.discount > 0) {
                visibility = View.VISIBLE

                // List and grid modes differ only in the string resource and in List mode setting
                // positive_color.
                if (listType == ViewModeType.List) {
                    text = context.getString(
                        R.string.product_price_discount, productData.sellingPrice, productData.discount, "%"
                    )
                    setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.positive_color
                        )
                    )

                } else {
                    text = context.getString(
                        R.string.price_label_with_discount,
                        productData.sellingPrice,
                        productData.discount,
                        "%"
                    )
                }

            } else {
                visibility = View.GONE
            }

        }
    }

    /**
     * The unit text is formatted from the product's secondUnit, cashierConversion and unit in that
     * argument order, and it does not depend on the view mode.
     */
    @BindingAdapter("productDataForUnit")
    @JvmStatic
    fun TextView.productUnitText(productData: ProductData?) {
        productData?.let { data ->
            text = context.getString(
                R.string.product_unit,
                data.product.secondUnit,
                data.product.cashierConversion,
                data.product.unit
            )
        }
    }

    @JvmStatic
    @BindingAdapter("productBilling")
    fun ImageView.checkProductWasBilled(productBilling: ProductBilling?) {

        // The when covers all three ProductBilling cases. Both billed cases show the marker,
        // tinted with a colour resource that tells the current client apart from another client,
        // and None removes the marker with GONE.
        productBilling?.let { billing ->
            when (billing) {
                ProductBilling.CurrentClient -> {
                    visibility = View.VISIBLE
                    setImageDrawableWithContextCompact(R.color.item_billed_for_current_client)
                }
                ProductBilling.OtherClient -> {
                    visibility = View.VISIBLE
                    setImageDrawableWithContextCompact(R.color.item_billed_for_other_client)
                }
                ProductBilling.None -> {
                    visibility = View.GONE
                }
            }
        }
    }

    @JvmStatic
    @BindingAdapter("productBillingMonth")
    fun ImageView.checkProductWasBilledMonth(productBillingMonth: ProductBillingMonth?) {

        // Uses the same mapping as checkProductWasBilled, but driven by ProductBillingMonth
        // through its own attribute.
        productBillingMonth?.let { billing ->
            when (billing) {
                ProductBillingMonth.CurrentClient -> {
                    visibility = View.VISIBLE
                    setImageDrawableWithContextCompact(R.color.item_billed_for_current_client)
                }
                ProductBillingMonth.OtherClient -> {
                    visibility = View.VISIBLE
                    setImageDrawableWithContextCompact(R.color.item_billed_for_other_client)
                }
                ProductBillingMonth.None -> {
                    visibility = View.GONE
                }
            }
        }
    }

    @JvmStatic
    @BindingAdapter("changeProductStatusBadge")
    fun ImageView.changeProductStatusBadge(temp: Int?) {

        // Without a selected order the offer badge is shown
        val hasOfferToProcessing = OrderInProgress.selectedOrder?.hasOfferToProcessing ?: true
        // The drawable is read from the shared OrderInProgress.selectedOrder at the moment binding
        // runs, so it reflects whichever order is selected then.
        setImageDrawableWithContextCompact(if (hasOfferToProcessing) R.drawable.ic_img_in_offer else R.drawable.ic_subsidized_off)
    }
}

/*
 * Data-binding adapters that format the price texts and set up the offer icons of a shopping cart
 * row. The two price adapters branch on whether the item's discount value is above zero. With a
 * discount, the table price is shown as the old price in the negative color, and the selling price
 * is shown with its percentage in the positive color. The two icon adapters show an ImageView only
 * when the item's flag is set and send its click to the row's click handler, hiding it otherwise.
 */
package com.weltalix.prinomex.framework.presentation.shoppingCartFragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

import com.weltalix.prinomex.R
import com.weltalix.prinomex.domain.model.OrderItem
import com.weltalix.prinomex.domain.model.OrderItemData
import com.weltalix.prinomex.framework.presentation.commons.OrderItemViewHolderClickHandler

import kotlin.jvm.JvmStatic

object ShoppingCartBindingAdapters {

    @BindingAdapter("orderItemDataForPriceTableText")
    @JvmStatic
    fun priceTableText(view: TextView, orderItemData: OrderItemData) {
        if (orderItemData.orderItem.discountValue > 0)
            view.text = view.context.getString(
                R.string.product_price_old,
                orderItemData.orderItem.tablePriceWithPaymentCondition
            )
                .apply {
                    // apply runs on the formatted string and returns it unchanged, so the color is
                    // set as a side effect before the text is assigned.
                    view.setTextColor(
                        ContextCompat.getColor(
                            view.context,
                            R.color.negative_color
                        )
                    )
                }
        else
            view.text = view.context.getString(
                R.string.table_price_not_subsidized,
                orderItemData.orderItem.tablePriceWithPaymentCondition
            )
    }

    @BindingAdapter("orderItemDataForSellingPriceText")
    @JvmStatic
    fun sellingPriceText(view: TextView, orderItemData: OrderItemData) {
        // Without a discount the text is cleared, so a recycled view does not keep what an
        // earlier item set.
        if (orderItemData.orderItem.discountValue > 0)
            // The selling price, the discount percentage and a literal percent sign go to the
            // format as separate arguments.
            view.text = view.context.getString(
                R.string.product_price_discount,
                orderItemData.orderItem.sellingPrice,
                orderItemData.orderItem.discountPercentage,
                "%"
            )
                .apply {
                    view.setTextColor(
                        ContextCompat.getColor(
                            view.context,
                            R.color.positive_color
                        )
                    )
                }
        else
            view.text = ""
    }

    /**
     * Both attributes must be bound for this adapter to run, because a binding adapter requires
     * all of its attributes by default.
     */
    @BindingAdapter("orderItemForOfferBanner", "orderItemViewHolderClickHandler")
    @JvmStatic
    fun showOfferBanner(
        view: ImageView,
        orderItem: OrderItem,
        orderItemViewHolderClickHandler: OrderItemViewHolderClickHandler
    ) {
        if (orderItem.inOffer) {
            view.visibility = View.VISIBLE

            view.setOnClickListener {
                orderItemViewHolderClickHandler.openOfferRedirectView(orderItem)
            }
        } else view.visibility = View.GONE
    }

    @BindingAdapter("orderItemSubsidized", "orderItemViewHolderClickHandler")
    @JvmStatic
    fun onItemSubsidized(
        view: ImageView,
        orderItem: OrderItem,
        orderItemViewHolderClickHandler: OrderItemViewHolderClickHandler
    ) {
        if (orderItem.subsidized) {
            view.visibility = View.VISIBLE

            view.setOnClickListener {
                // Subsidized items open the same offer redirect view as items in offer.
                orderItemViewHolderClickHandler.openOfferRedirectView(orderItem)
            }
        } else view.visibility = View.GONE
    }

}

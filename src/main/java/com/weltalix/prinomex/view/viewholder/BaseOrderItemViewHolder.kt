/*
 * Binds one OrderItem to a recycled order row. setItem fills the section header, arms a reused
 * popup menu for edit and delete, and shows a shimmer. It then loads the matching Product in a
 * coroutine on the IO dispatcher and, back on the main dispatcher, fills the photo, name, prices,
 * billed amount and total before hiding the shimmer. Offer and bonus badges are wired afterwards
 * through a runnable posted to the main looper. productJob and activeAnimationBannerOffer carry
 * state from the latest setItem call into the next bind and into refreshOfferAnimation.
 */
package com.weltalix.prinomex.view.viewholder

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.Shimmer
import com.weltalix.prinomex.R
import com.weltalix.prinomex.enums.OrderStatusType
import com.weltalix.prinomex.extensions.loadImage
import com.weltalix.prinomex.extensions.nonNullable
import com.weltalix.prinomex.extensions.refreshCustomAnimation
import com.weltalix.prinomex.extensions.safeMultiply
import com.weltalix.prinomex.extensions.startCustomAnimation
import com.weltalix.prinomex.model.Order
import com.weltalix.prinomex.model.OrderItem
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.utils.CoroutineExceptionHandlers
import com.weltalix.prinomex.utils.DispatcherCompensation
import com.weltalix.prinomex.utils.ViewUtils
import com.weltalix.prinomex.utils.interfaces.click_handlers.OrderItemViewHolderClickHandler
import com.weltalix.prinomex.view.product.OrderItemView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.core.KoinComponent
import org.koin.core.inject
import org.koin.core.parameter.parametersOf

/**
 * Row holder whose views are looked up once at construction; every bind must reset any view state
 * that an earlier item may have changed, because the same holder is reused for different items.
 */
open class BaseOrderItemViewHolder(itemView: View, private val coroutineScope: CoroutineScope) : RecyclerView.ViewHolder(itemView),
    KoinComponent {

    protected val orderItemPhoto: ImageView = itemView.findViewById(R.id.order_item_photo)
    protected val orderItemName: AppCompatTextView = itemView.findViewById(R.id.order_item_name)
    protected val orderItemCode: AppCompatTextView = itemView.findViewById(R.id.order_item_code)
    protected val orderItemPriceTable: AppCompatTextView = itemView.findViewById(R.id.order_item_table_price)
    protected val orderItemSellingPrice: AppCompatTextView = itemView.findViewById(R.id.order_item_selling_price)
    protected val orderItemBilledAmount: AppCompatTextView = itemView.findViewById(R.id.order_item_billed_amount)
    protected val orderItemTotalPrice: AppCompatTextView = itemView.findViewById(R.id.order_item_total_price)
    protected val orderItemMenuMore: AppCompatImageView = itemView.findViewById(R.id.more_menu)
    protected val sectionContainer: View = itemView.findViewById(R.id.section_container)
    protected val sectionName: AppCompatTextView = itemView.findViewById(R.id.section_name)
    protected val sectionTotal: AppCompatTextView = itemView.findViewById(R.id.section_total)
    /**
     * Nullable because findViewById returns null when the inflated layout has no such view; it is
     * passed as is to loadImage.
     */
    protected val progressBarImageLoader: ProgressBar? = itemView.findViewById(R.id.order_items_progressbar)
    protected val bonusProductBadgeView: ImageView = itemView.findViewById(R.id.order_item_bonus_badge)
    protected val shippingValueView: TextView = itemView.findViewById(R.id.shipping_value)
    protected val orderItemBadgeInOffer: AppCompatImageView = itemView.findViewById(R.id.order_item_in_offer)

    protected val context: Context = itemView.context
    /**
     * One menu per holder, anchored to the "more" icon and inflated once in init; only its item
     * visibility and click listener change on each bind.
     */
    protected val popupMenu = PopupMenu(context, orderItemMenuMore)
    protected val viewUtils: ViewUtils by inject { parametersOf(context) }
    /**
     * True only when the last bound item is in offer and not subsidized, which is the same case in
     * which setItemInOffer shows the offer badge; refreshOfferAnimation reads it.
     */
    private var activeAnimationBannerOffer = false
    /**
     * Product-loading coroutine from the most recent setItem call, kept so a rebind can cancel it.
     */
    private var productJob: Job? = null

    init {
        popupMenu.inflate(R.menu.order_item_view_holder_more_menu)
    }

    open fun setItem(
            orderItem: OrderItem?,
            getCorrespondingProduct: (String) -> Deferred<Product?>,
            sectionNameText: String,
            orderItemViewHolderClickHandler: OrderItemViewHolderClickHandler,
            getImageProductListener: ((String) -> View.OnClickListener),
            order: Order?,
            fromReport: Boolean
    ) {
        sectionName.text = sectionNameText
        // Hidden on every bind so a recycled row never keeps the badge; setItemInOffer makes it
        // visible again only for in-offer, non-subsidized items.
        orderItemBadgeInOffer.visibility = View.GONE
        activeAnimationBannerOffer = orderItem != null && orderItem.inOffer && !orderItem.subsidized

        try {
            // Items can only be deleted from open orders outside of reports
            popupMenu.menu.findItem(R.id.delete_item).isVisible =
                    (order?.orderSituationType == OrderStatusType.OPENED.type && !fromReport)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
        // Replaced on every bind so the lambdas capture the item currently shown rather than one
        // from an earlier bind.
        popupMenu.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.delete_item -> {
                    orderItemViewHolderClickHandler.deleteItem(orderItem)
                    true
                }
                R.id.edit_item -> {
                    orderItemViewHolderClickHandler.editItem(orderItem)
                    true
                }
                else -> false
            }
        }
        (itemView as OrderItemView).setShimmer(
                Shimmer.ColorHighlightBuilder()
                        .setBaseColor(ContextCompat.getColor(context, R.color.shimmer_effect_color))
                        .build()
        )
        (itemView as OrderItemView).showShimmer(true)
        // Cancels the previous item's lookup so a slow result cannot write into a row that now
        // shows another item.
        productJob?.cancel()
        productJob = coroutineScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
            // The lookup runs even for a null item, using whatever id nonNullable yields; a null
            // product leaves the name, photo and unit to their nonNullable fallbacks.
            val product = getCorrespondingProduct(orderItem?.orderItemId.nonNullable()).await()
            val tablePrice = orderItem?.tablePriceWithPaymentCondition
            val defaultProductPrice = product?.defaultPrice.nonNullable()
            // Every view update below happens on the main dispatcher, because views may only be
            // touched from the UI thread.
            withContext(DispatcherCompensation.mainDispatcher) {
                orderItemPhoto.loadImage(product?.galleryProduct.nonNullable(), progressBarImageLoader)
                orderItemName.text = product?.description.nonNullable()
                // A subsidized item with a table price of exactly 0.0 shows the product's default
                // price in the positive colour instead; for example, tablePrice 0.0 and
                // defaultPrice 12.5 display 12.5, and the selling-price line is hidden.
                if (orderItem != null && orderItem.subsidized && tablePrice == 0.0) {
                    orderItemPriceTable.setTextColor(ContextCompat.getColor(context, R.color.positive_color))
                    orderItemPriceTable.text = context.getString(R.string.table_price_not_subsidized, defaultProductPrice)
                    orderItemSellingPrice.visibility = View.GONE
                } else {
                    // With any positive discount, the table price is shown in the negative colour
                    // and the selling-price line appears beside it; with no discount, only the
                    // table price is shown.
                    if ((orderItem?.discountPercentage ?: 0.0) > 0.0) {
                        orderItemPriceTable.text = context.getString(R.string.table_price_label, tablePrice)
                        orderItemPriceTable.setTextColor(ContextCompat.getColor(context, R.color.negative_color))
                        orderItemSellingPrice.visibility = View.VISIBLE
                    } else {
                        orderItemPriceTable.text = context.getString(R.string.table_price_not_subsidized, tablePrice)
                        orderItemPriceTable.setTextColor(ContextCompat.getColor(context, R.color.positive_color))
                        orderItemSellingPrice.visibility = View.GONE
                    }
                }
                orderItemCode.text = context.getString(R.string.cod_product, orderItem?.orderItemId)
                // The item's selling price is used when it is positive, otherwise the product
                // default; for example, sellingPrice 0.0 with defaultPrice 8.0 gives 8.0. The
                // result is nullable only through the orderItem?.sellingPrice branch.
                val unitPrice =
                    if ((orderItem?.sellingPrice ?: 0.0) > 0.0)
                        orderItem?.sellingPrice
                    else
                        defaultProductPrice


                orderItemSellingPrice.text = context.getString(
                        R.string.discount_price_label,
                        unitPrice,
                        orderItem?.discountPercentage,
                        "%"
                )
                // A null item counts as not subsidized with a billed amount of 0.
                setLabelBilledAmount(orderItem?.subsidized ?: false, orderItem?.billedAmount ?: 0, product?.unit.nonNullable())
                // The total is unitPrice combined with the billed amount through safeMultiply; a
                // null unitPrice passes null to the format.
                orderItemTotalPrice.text = context.getString(R.string.simple_monetary_format, unitPrice?.safeMultiply(orderItem?.billedAmount ?: 0))
                (itemView as OrderItemView).stopShimmer()
                (itemView as OrderItemView).hideShimmer()
            }
        }
        orderItemMenuMore.setOnClickListener(viewUtils.getSafeClickListener { popupMenu.show() })
        orderItemName.setOnClickListener(orderItemViewHolderClickHandler.openShowMoreInformationDialog(orderItem?.orderItemId.nonNullable()))
        orderItemPhoto.setOnClickListener(getImageProductListener.invoke(orderItem?.orderItemId.nonNullable()))
        // Cleared because onItemSubsidized gives this view a listener, and a recycled row would
        // otherwise keep it for a non-subsidized item.
        orderItemBilledAmount.setOnClickListener(null)
        setItemInOffer(orderItem, orderItemViewHolderClickHandler)
    }


    /**
     * The subsidized case uses the reward text, the bonus tag drawable, a red text colour and a
     * visible bonus badge; the other case restores the plain label, the primary colour and a
     * hidden badge, so every field is set in both branches.
     */
    fun setLabelBilledAmount(isSubsidized: Boolean, billedAmount: Int, productUnit: String) {
        if (isSubsidized) {
            orderItemBilledAmount.text = context.getString(R.string.cart_offer_msg_reward, billedAmount, productUnit)
            orderItemBilledAmount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tag_bonus_price, 0, 0, 0)
            orderItemBilledAmount.setTextColor(ContextCompat.getColor(context, android.R.color.holo_red_dark))
            bonusProductBadgeView.visibility = View.VISIBLE
        } else {
            orderItemBilledAmount.text = context.getString(R.string.order_item_billed_amount_label, billedAmount, productUnit)
            orderItemBilledAmount.setCompoundDrawablesWithIntrinsicBounds(android.R.color.transparent, 0, 0, 0)
            orderItemBilledAmount.setTextColor(ContextCompat.getColor(context, R.color.textColorPrimaryDark))
            bonusProductBadgeView.visibility = View.GONE
        }
    }

    /**
     * Posting defers the work until after the current bind returns. Subsidized takes precedence
     * over in-offer, so an item that is both gets only the bonus listeners, and a null item gets
     * nothing.
     */
    protected fun setItemInOffer(orderItem: OrderItem?, orderItemViewHolderClickHandler: OrderItemViewHolderClickHandler) {
        Handler(Looper.getMainLooper())
            .post {
                when {
                    orderItem != null && orderItem.subsidized -> {
                        onItemSubsidized(orderItem, orderItemViewHolderClickHandler)
                    }
                    orderItem != null && orderItem.inOffer -> {
                        showOfferBanner(orderItem, orderItemViewHolderClickHandler)
                    }
                }
            }
    }

    /**
     * Shows the offer badge, starts its custom animation and makes a tap open the offer redirect
     * for this item.
     */
    protected fun showOfferBanner(orderItem: OrderItem, orderItemViewHolderClickHandler: OrderItemViewHolderClickHandler) {
        orderItemBadgeInOffer.visibility = View.VISIBLE
        orderItemBadgeInOffer.startCustomAnimation()
        orderItemBadgeInOffer.setOnClickListener {
            orderItemViewHolderClickHandler.openOfferRedirectView(orderItem)
        }
    }

    /**
     * Both the bonus badge and the billed-amount label open the same offer redirect; the listener
     * on the billed amount stays only until the next setItem clears it.
     */
    protected fun onItemSubsidized(orderItem: OrderItem, orderItemViewHolderClickHandler: OrderItemViewHolderClickHandler) {
        bonusProductBadgeView.setOnClickListener {
            orderItemViewHolderClickHandler.openOfferRedirectView(orderItem)
        }
        orderItemBilledAmount.setOnClickListener {
            orderItemViewHolderClickHandler.openOfferRedirectView(orderItem)
        }
    }

    /**
     * Shows or hides the whole section header; it takes a View visibility constant.
     */
    fun setSectionNameVisibility(visibility: Int) {
        sectionContainer.visibility = visibility
    }

    /**
     * Only the string resource differs between subsidized and regular sections; both receive
     * itemsPrice and total as format arguments, in that order.
     */
    fun setSectionTotalPrice(itemsPrice: Double, total: Double, subsidized: Boolean){
        this.sectionTotal.text = context.getString(
            if (subsidized)
                R.string.shopping_cart_section_product_subsidized_total
            else
                R.string.shopping_cart_section_product_total,
            itemsPrice, total
        )
    }

    /**
     * Takes a View visibility constant for the shipping value line.
     */
    fun setShippingValueView(visibility: Int){
        shippingValueView.visibility = visibility
    }

    /**
     * Restarts the badge animation only if the last setItem bound an in-offer, non-subsidized
     * item, so calling it on other rows has no effect.
     */
    fun refreshOfferAnimation() {
        if (activeAnimationBannerOffer)
            orderItemBadgeInOffer.refreshCustomAnimation()
    }
}

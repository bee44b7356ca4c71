/*
 * Binds one order item row in a RecyclerView list. The outer layout binding is passed in, and the
 * content layout is inflated into its orderItemView container during construction. setItem pushes
 * the presentation and click handler into data binding, decides whether the delete menu entry is
 * shown, wires the popup menu, name and photo clicks to the handler, and chooses how the table
 * price is shown. The other setters only touch views, so the adapter can call them after setItem
 * to adjust the section header, the section totals and the shipping label. Views are resolved
 * lazily from binding, so none may be read before init has assigned it.
 */
package com.weltalix.prinomex.framework.presentation.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.extensions.nonNullable
import com.weltalix.prinomex.databinding.OrderItemsListViewHolderContentLayoutBinding
import com.weltalix.prinomex.databinding.OrderItemsListViewHolderLayoutBinding
import com.weltalix.prinomex.domain.model.Order
import com.weltalix.prinomex.framework.ViewUtils
import com.weltalix.prinomex.framework.extensions.inflater
import com.weltalix.prinomex.framework.presentation.commons.OrderItemViewHolderClickHandler
import com.weltalix.prinomex.framework.presentation.presentation.OrderItemPresentation
import com.weltalix.prinomex.sealedClasses.OrderStatusType
import com.weltalix.prinomex.utils.LoggerUtil

import org.koin.core.KoinComponent
import org.koin.core.inject
import org.koin.core.parameter.parametersOf

/**
 * Open so subclasses can override setItem and reuse the protected views, the context and
 * viewUtils.
 */
open class BaseOrderItemViewHolder(
    itemView: OrderItemsListViewHolderLayoutBinding
) : RecyclerView.ViewHolder(itemView.root), KoinComponent {

    /**
     * Assigned inside init through also, before initBinding receives it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: OrderItemsListViewHolderContentLayoutBinding

    protected val context = itemView.root.context

    /**
     * Each lazy view reads binding on first access, so it is only valid once init has finished.
     */
    private val orderItemPhoto: ImageView by lazy { binding.orderItemPhoto }
    private val orderItemName: AppCompatTextView by lazy { binding.orderItemName }
    protected val orderItemCode: AppCompatTextView by lazy { binding.orderItemCode }
    private val orderItemPriceTable: AppCompatTextView by lazy { binding.orderItemTablePrice }
    private val orderItemSellingPrice: AppCompatTextView by lazy { binding.orderItemSellingPrice }
    protected val orderItemBilledAmount: AppCompatTextView by lazy { binding.orderItemBilledAmount }
    private val orderItemMenuMore: AppCompatImageView by lazy { binding.moreMenu }
    private val sectionContainer : View by lazy { binding.sectionContainer }
    protected val sectionName : AppCompatTextView by lazy { binding.sectionName }
    private val sectionTotal : AppCompatTextView by lazy { binding.sectionTotal }
    protected val progressBarImageLoader: ProgressBar by lazy {binding.orderItemsProgressbar}
    protected val bonusProductBadgeView : ImageView by lazy { binding.orderItemBonusBadge }
    protected val shippingValueView: TextView by lazy { binding.shippingValue }
    private val orderItemBadgeInOffer : AppCompatImageView by lazy { binding.orderItemInOffer }


    /**
     * Anchored to the more icon and built once per holder, so a recycled holder reuses the same
     * menu and setItem has to replace its listener and the delete item's visibility on every bind.
     */
    private val popupMenu: PopupMenu by lazy {
        PopupMenu(context, orderItemMenuMore)
    }

    protected val viewUtils: ViewUtils by inject { parametersOf(context) }
    private var activeAnimationBannerOffer = false

    init {
        // attachToParent is true, so the inflated content becomes a child of orderItemView rather
        // than being returned detached.
        itemView.orderItemView.initBinding(
            OrderItemsListViewHolderContentLayoutBinding.inflate(
                itemView.orderItemView.inflater(),
                itemView.orderItemView,
                true
            ).also { binding = it }
        )
        // The menu items are inflated only once here; setItem only toggles visibility and swaps
        // the click listener.
        popupMenu.inflate(R.menu.order_item_view_holder_more_menu)
    }

    open fun setItem(
        orderItemPresentation: OrderItemPresentation,
        sectionNameText: String,
        orderItemViewHolderClickHandler: OrderItemViewHolderClickHandler,
        order: Order?,
        fromReport: Boolean
    ) {
        binding.orderItemPresentation = orderItemPresentation
        binding.progressBar = binding.orderItemsProgressbar
        binding.orderItemViewHolderClickHandler = orderItemViewHolderClickHandler
        // Applies the binding expressions immediately, so a recycled row does not show the
        // previous item's values until the next frame.
        binding.executePendingBindings()
        activeAnimationBannerOffer = false

        try {
            // Delete shows only for a non-null order whose status equals the Opened type and when
            // not shown from a report. For example, an opened order with fromReport true hides it.
            popupMenu.menu.findItem(R.id.delete_item).isVisible =
                order != null && order.orderSituationType == OrderStatusType.Opened.type && !fromReport
        } catch (e: IllegalStateException) {
            // The failure is only printed, so the rest of the row still binds.
            e.printStackTrace()
        }
        // Returns true for handled ids; any other id returns false and is left to the menu
        // framework.
        popupMenu.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.edit_item -> {
                    orderItemViewHolderClickHandler.editItem(orderItemPresentation)
                    true
                }
                R.id.delete_item -> {
                    orderItemViewHolderClickHandler.deleteItem(orderItemPresentation)
                    true
                }
                else -> {
                    false
                }
            }
        }


        val product = orderItemPresentation.orderItemData.product
        val tablePriceWithPaymentCondition = orderItemPresentation.orderItemData.orderItem.tablePriceWithPaymentCondition
        // The product may be null, so its default price goes through nonNullable before it is
        // formatted.
        val defaultPrice = product?.defaultPrice.nonNullable()

        // A subsidized item with a zero table price shows the product's default price instead, in
        // the positive colour. For example, subsidized, 0.0 and a default of 12.5 show 12.5. A
        // subsidized item with a non-zero price falls through to the checks below.
        if (orderItemPresentation.orderItemData.orderItem.subsidized && tablePriceWithPaymentCondition == 0.0) {
            orderItemPriceTable.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.positive_color
                )
            )
            orderItemPriceTable.text = context.getString(R.string.table_price_not_subsidized,defaultPrice)
            orderItemSellingPrice.visibility = View.GONE
        }
        else if (orderItemPresentation.orderItemData.orderItem.discountPercentage > 0) {
            // Any discount shows the table price in the negative colour and reveals the selling
            // price beside it.
            orderItemPriceTable.text = context.getString(R.string.table_price_label,tablePriceWithPaymentCondition)
            orderItemPriceTable.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.negative_color
                )
            )
            orderItemSellingPrice.visibility = View.VISIBLE
        }
        else {
            // Without a discount, the table price is shown alone in the positive colour, with the
            // selling price hidden.
            orderItemPriceTable.text = context.getString(R.string.table_price_not_subsidized,tablePriceWithPaymentCondition)
            orderItemPriceTable.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.positive_color
                )
            )
            orderItemSellingPrice.visibility = View.GONE
        }


        // The popup shows whichever listener was set by the most recent setItem.
        orderItemMenuMore.setOnClickListener(viewUtils.getSafeClickListener {
            popupMenu.show()
        })
        orderItemName.setOnClickListener {
            LoggerUtil.printlnInDebug("BaseOrderItemViewHolder - orderItemName.setOnClickListener")

            // The name click opens the dialog by item id, while the photo click below passes the
            // product itself.
            orderItemViewHolderClickHandler.openShowMoreInformationDialog(
                orderItemPresentation.orderItemData.orderItem.orderItemId
            )
        }
        orderItemPhoto.setOnClickListener {
            // An item whose product is not loaded has no photos to show.
            orderItemPresentation.orderItemData.product?.let { product ->
                orderItemViewHolderClickHandler.openShowMoreInformationDialog(
                    product,
                    orderItemPresentation.orderItemData.orderItem.inclusionTypeCode
                )
            }
        }
    }


    fun setSectionNameVisibility(visibility: Int){
        sectionContainer.visibility = visibility
    }

    fun setSectionTotalPrice(itemsPrice: Double,
        total: Double, subsidized : Boolean){
        // Both strings receive itemsPrice first and total second; subsidized only selects which
        // template is used.
        sectionTotal.text = context.getString(if(subsidized) R.string.shopping_cart_section_product_subsidized_total else R.string.shopping_cart_section_product_total,
            itemsPrice,total)
    }

    fun setShippingValueView(visibility: Int) {
        shippingValueView.visibility = visibility
    }

    fun refreshOfferAnimation() {
    }

}

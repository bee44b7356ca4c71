/*
 * Binds one order row in a list. setItem pushes an OrderPresentation into the data-binding layout,
 * then sets the row click, a per-row PopupMenu with share, remove and copy actions, the order code
 * text and the status label colour. User actions go back out through the constructor callbacks and
 * clickHandlers. Each bind replaces the listeners and menu from the previous one, so a recycled
 * holder reacts only to its latest order.
 */
package com.weltalix.prinomex.framework.presentation.viewholder

import android.content.Context
import android.view.View
import android.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.R
import com.weltalix.prinomex.databinding.OrderListViewHolderLayoutBinding
import com.weltalix.prinomex.domain.model.Order
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.ViewUtils
import com.weltalix.prinomex.framework.extensions.setTextColorCompat
import com.weltalix.prinomex.framework.presentation.offerListFragment.OrderListViewHolderClickHandlers
import com.weltalix.prinomex.framework.presentation.presentation.OrderPresentation
import com.weltalix.prinomex.sealedClasses.OrderStatusDescription
import com.weltalix.prinomex.sealedClasses.OrderStatusType
import com.weltalix.prinomex.utils.extensions.isBlankOrEmpty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.KoinComponent
import org.koin.core.inject
import org.koin.core.parameter.parametersOf

/**
 * The two Boolean flags only change visibility: isClientAlone hides lblClientCnpj, and
 * isMenuActivity gates the copy action.
 */
class OrderListViewHolder(
    private val itemBinding: OrderListViewHolderLayoutBinding,
    private val removeOrder: (Order?) -> Unit,
    private val editOrder: (Order?) -> Any?,
    private val shareOrder: (Order?) -> Unit,
    private val clickHandlers: OrderListViewHolderClickHandlers,
    private val addToPoolJobs: (Job) -> Unit,
    private val isClientAlone: Boolean = false,
    private val coroutineScope: CoroutineScope,
    private val isMenuActivity: Boolean = true
) : RecyclerView.ViewHolder(itemBinding.root), KoinComponent {

    private val context: Context = itemBinding.root.context
    /**
     * Resolved lazily through Koin on first use, with this row's context passed as the injection
     * parameter.
     */
    private val viewUtils by inject<ViewUtils> { parametersOf(context) }

    fun setItem(orderPresentation: OrderPresentation) {
        itemBinding.orderPresentation = orderPresentation
        // Applies the binding now instead of on the next frame, so the views already show this
        // order when the row is laid out.
        itemBinding.executePendingBindings()

        if (isClientAlone) itemBinding.lblClientCnpj.visibility = View.GONE
        else itemBinding.lblClientCnpj.visibility = View.VISIBLE

        itemView.setOnClickListener(viewUtils.getSafeClickListener {
            clickHandlers.listOrderItems(orderPresentation.order!!)
        })

        // A new menu is inflated on every bind because item visibility depends on the bound order.
        // For example, an order whose type equals OrderStatusType.Opened shows remove, and any
        // other type hides it.
        val popupMenu = PopupMenu(context, itemBinding.orderMenu).apply {
            menuInflater.inflate(R.menu.order_action_menu, menu)
            menu.findItem(R.id.remove_order).isVisible =
                orderPresentation.order?.orderSituationType == OrderStatusType.Opened.type
            // A non-null order is a precondition of setItem: a null order throws a
            // NullPointerException here.
            val order = orderPresentation.order!!
            setVisibilityMenuOptionCopyOrder(this, order)
            // Returning true marks the item as handled, and unknown ids return false. The copy
            // action calls editOrder and ignores its result.
            setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.share_order -> {
                        shareOrder(orderPresentation.order); true
                    }
                    R.id.remove_order -> {
                        removeOrder(orderPresentation.order); true
                    }
                    R.id.copy_order -> {
                        editOrder(orderPresentation.order); true
                    }
                    else -> false
                }
            }
        }
        itemBinding.orderMenu.setOnClickListener(viewUtils.getSafeClickListener { popupMenu.show() })

        // With a blank quotationCod, only orderId fills order_cod. Otherwise order_cod_quota
        // receives both orderId and quotationCod.
        itemBinding.orderCod.text =
            if (orderPresentation.order!!.quotationCod.isBlankOrEmpty())
                context.getString(
                    R.string.order_cod,
                    orderPresentation.order!!.orderId,
                )
            else
                context.getString(
                    R.string.order_cod_quota,
                    orderPresentation.order!!.orderId,
                    orderPresentation.order!!.quotationCod,
                )

        val statusOrder = orderPresentation.order!!.orderSituationDescription

        // Matched against description values: Opened gets negative_color, Canceled gets
        // canceled_order_color, and any other value falls through to positive_color.
        itemBinding.orderStatusLabel.setTextColorCompat(
            when {
                OrderStatusDescription.Opened.description == statusOrder -> R.color.negative_color
                OrderStatusDescription.Canceled.description == statusOrder -> R.color.canceled_order_color
                else -> R.color.positive_color
            }
        )

        val job = coroutineScope.launch(
            Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler
        ) {
        }
        addToPoolJobs(job)
    }

    /**
     * Copy stays visible only when OrderInProgress reports the order as not subsidized and
     * isMenuActivity is true. The safe call skips the update if the menu has no copy_order item.
     */
    private fun setVisibilityMenuOptionCopyOrder(popupMenu: PopupMenu, order: Order) {
        popupMenu.menu.findItem(R.id.copy_order)
            ?.isVisible = OrderInProgress.thisOrderIsNotSubsidized(order) && isMenuActivity
    }
}

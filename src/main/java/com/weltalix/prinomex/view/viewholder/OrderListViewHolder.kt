/*
 * Binds one Order to a recycled list row and wires its tap and overflow-menu actions to the
 * callbacks passed into the constructor. setItem first records the layout position and order in
 * details, then fills the fields it can take straight from the Order and builds a fresh PopupMenu
 * for this order. Client data, the payment-condition text and the friendly date are then resolved
 * in a coroutine on the IO dispatcher. That coroutine switches to the main dispatcher before
 * touching the views. Its Job is handed to addToPoolJobs.
 */
package com.weltalix.prinomex.view.viewholder

import android.content.Context
import android.view.View
import android.widget.ImageButton
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.weltalix.prinomex.R
import com.weltalix.prinomex.enums.OrderStatusType
import com.weltalix.prinomex.extensions.applyCnpjMask
import com.weltalix.prinomex.extensions.isBlankOrEmpty
import com.weltalix.prinomex.extensions.isNotNullOrNotEmptyOrNotBlank
import com.weltalix.prinomex.extensions.isNullOrEmptyOrBlank
import com.weltalix.prinomex.model.Client
import com.weltalix.prinomex.model.Order
import com.weltalix.prinomex.model.OrderInProgress
import com.weltalix.prinomex.model.details.OrderDetails
import com.weltalix.prinomex.utils.CoroutineExceptionHandlers
import com.weltalix.prinomex.utils.DateUtils
import com.weltalix.prinomex.utils.DispatcherCompensation
import com.weltalix.prinomex.utils.ViewUtils
import com.weltalix.prinomex.utils.interfaces.click_handlers.OrderListViewHolderClickHandlers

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
 * isClientAlone hides the CNPJ label on every row, and isMenuActivity is one of the two conditions
 * that show the copy option; getClient and getPaymentConditionDescription return Deferred values
 * that are awaited inside setItem's coroutine.
 */
class OrderListViewHolder(
    itemView: View,
    private val removeOrder: (Order) -> Unit,
    private val editOrder: (Order) -> Any,
    private val shareOrder: (Order) -> Unit,
    private val clickHandlers: OrderListViewHolderClickHandlers,
    private val getPaymentConditionDescription: (String) -> Deferred<String>,
    private val addToPoolJobs: (Job) -> Unit,
    private val getClient: (String) -> Deferred<Client>,
    private val isClientAlone: Boolean = false,
    private val coroutineScope: CoroutineScope,
    private val isMenuActivity: Boolean = true
) : RecyclerView.ViewHolder(itemView), KoinComponent {

    private val orderCod: TextView = itemView.findViewById(R.id.order_cod)
    private val orderStatus: TextView = itemView.findViewById(R.id.order_status_label)
    private val orderValue: TextView = itemView.findViewById(R.id.order_value)
    private val orderStatusProgress: ProgressBar = itemView.findViewById(R.id.order_status_progress)
    private val orderPaymentCondition: TextView = itemView.findViewById(R.id.order_payment_condition)
    private val orderDate: TextView = itemView.findViewById(R.id.order_date)
    private val orderMenu: ImageButton = itemView.findViewById(R.id.order_menu)
    private val orderClientName: TextView = itemView.findViewById(R.id.client_business_name)
    private val orderClientCnpj: TextView = itemView.findViewById(R.id.lbl_client_cnpj)
    private val orderOrigin: TextView = itemView.findViewById(R.id.order_origin)
    private val orderObservation: TextView = itemView.findViewById(R.id.order_view_holder_order_observation)
    private val nf: TextView = itemView.findViewById(R.id.nf)
    /**
     * Public and overwritten on each setItem call, so it always describes the order most recently
     * bound to this holder.
     */
    val details: OrderDetails = OrderDetails()
    private val context: Context = itemView.context

    /**
     * Resolved lazily through Koin on first use, with this row's context passed as the parameter.
     */
    private val viewUtils: ViewUtils by inject { parametersOf(context) }

    fun setItem(order: Order) {
        // layoutPosition is read at bind time and is not refreshed if the row moves later without
        // a rebind.
        details.adapterPosition = layoutPosition
        details.order = order

        if (isClientAlone) {
            orderClientCnpj.visibility = View.GONE
        } else {
            orderClientCnpj.visibility = View.VISIBLE
        }

        // The NF text is formatted even when order.nf is empty; the next line then hides the view.
        nf.text = context.getString(R.string.order_nf, order.nf)
        if (order.nf.isEmpty()) nf.visibility = View.GONE
        else nf.visibility = View.VISIBLE

        // Replaces any listener from a previous bind, so a tap always opens the items of the
        // current order.
        itemView.setOnClickListener(viewUtils.getSafeClickListener { clickHandlers.listOrderItems(order) })

        // A new menu is built on every bind so item visibility matches this order; Remove appears
        // only when orderSituationType equals OPENED's type.
        val menu = PopupMenu(context, orderMenu).apply {
            menuInflater.inflate(R.menu.order_action_menu, this.menu)
            this.menu.findItem(R.id.remove_order).isVisible =
                order.orderSituationType == OrderStatusType.OPENED.type
            setVisibilityMenuOptionCopyOrder(popupMenu = this, order = order)
            setOnMenuItemClickListener {
                when (it.itemId) {
                    // editOrder returns Any, but its result is discarded and the listener reports
                    // the click as handled.
                    R.id.copy_order -> editOrder(order)
                    R.id.remove_order -> removeOrder(order)
                    R.id.share_order -> shareOrder(order)
                    else -> return@setOnMenuItemClickListener false
                }
                true
            }
        }


        orderMenu.setOnClickListener(viewUtils.getSafeClickListener { menu.show() })
        // With a blank quotation code only orderId is formatted; otherwise both orderId and
        // quotationCod fill the quota variant.
        orderCod.text = if (order.quotationCod.isBlankOrEmpty()) context.getString(
            R.string.order_cod, order.orderId
        ) else context.getString(R.string.order_cod_quota, order.orderId, order.quotationCod)
        orderStatus.text = order.orderSituationDescription
        orderOrigin.text = context.getString(R.string.order_origin, order.orderOrigin)
        if (order.observation.isNotNullOrNotEmptyOrNotBlank()) {
            orderObservation.text = context.getString(
                R.string.order_observation_label, order.observation
            )
        } else {
            // Cleared explicitly because the holder is reused, and the previous order's
            // observation would otherwise stay visible.
            orderObservation.text = ""
        }
        // The raw status type number is used directly as the bar's progress.
        orderStatusProgress.progress = order.orderSituationType

        // Both awaits run one after the other; the remote payment lookup happens only when the
        // order's own description is null, empty or blank.
        val job = coroutineScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
            val client = getClient.invoke(order.clientId).await()
            val orderTotal = order.billingPrice
            val paymentConditionDescription = if (!order.paymentConditionDescription.isNullOrEmptyOrBlank()) {
                order.paymentConditionDescription
            } else {
                getPaymentConditionDescription.invoke(order.paymentConditionId).await()
            }
            val dateFriendly = DateUtils.getFriendlyDateFormat(context, order.orderDate)

            // Views are updated on the main dispatcher because the work above runs on IO threads.
            withContext(DispatcherCompensation.mainDispatcher) {
                orderValue.text = context.getString(R.string.order_value, orderTotal)
                orderPaymentCondition.text = paymentConditionDescription
                orderDate.text = dateFriendly

                orderClientName.text = context.getString(
                    R.string.order_client_name_and_cod, client.clientId, client.businessName
                )
                orderClientCnpj.text = context.getString(
                    R.string.order_client_cnpj,
                    client.cnpj.applyCnpjMask()
                )
            }
        }
        // The Job is handed to the caller's pool, which holds each bind's work.
        addToPoolJobs.invoke(job)
    }

    /**
     * The safe call skips the update when the menu has no copy item; otherwise the item is visible
     * only for non-subsidized orders when isMenuActivity is true.
     */
    private fun setVisibilityMenuOptionCopyOrder(popupMenu: PopupMenu, order: Order) {
        popupMenu.menu.findItem(R.id.copy_order)?.apply {
            isVisible = OrderInProgress.thisOrderIsNotSubsidized(order) && isMenuActivity
        }
    }
}

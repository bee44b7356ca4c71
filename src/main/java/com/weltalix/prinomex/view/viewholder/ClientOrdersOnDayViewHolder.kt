/*
 * Binds one Order to a recycler row: the order's own fields are written straight away, while the
 * client's names and CNPJ come from the injected getClientAsync and are written later on the main
 * dispatcher. The row's click listener is built per order by clickHandlers. The only state carried
 * between binds is clientJob, which each setItem call reads and replaces.
 */
package com.weltalix.prinomex.view.viewholder

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.R
import com.weltalix.prinomex.enums.OrderStatusType
import com.weltalix.prinomex.extensions.applyCnpjMask
import com.weltalix.prinomex.extensions.isBlankOrEmpty
import com.weltalix.prinomex.extensions.normalize
import com.weltalix.prinomex.model.Client
import com.weltalix.prinomex.model.Order
import com.weltalix.prinomex.utils.CoroutineExceptionHandlers
import com.weltalix.prinomex.utils.DateUtils
import com.weltalix.prinomex.utils.DispatcherCompensation
import com.weltalix.prinomex.utils.interfaces.click_handlers.ClientOrdersOnDayViewHolderClickHandlers
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * getClientAsync is supplied by the owner of the list, and its Deferred is awaited on the IO
 * dispatcher for each bind.
 */
class ClientOrdersOnDayViewHolder(
    itemView: View,
    private val getClientAsync: (clientId: String) -> Deferred<Client>,
    private val clickHandlers: ClientOrdersOnDayViewHolderClickHandlers
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Each lookup runs once, on first access, and the found view is reused on every later rebind
     * of this holder.
     */
    private val orderCod: TextView by lazy { itemView.findViewById<TextView>(R.id.order_cod) }
    private val clientBusinessName: TextView by lazy { itemView.findViewById<TextView>(R.id.client_business_name) }
    private val clientFantasyName: TextView by lazy { itemView.findViewById<TextView>(R.id.client_fantasy_name) }
    private val clientCnpj: TextView by lazy { itemView.findViewById<TextView>(R.id.lbl_client_cnpj) }
    private val orderValue: TextView by lazy { itemView.findViewById<TextView>(R.id.order_value) }
    private val orderOrigin: TextView by lazy { itemView.findViewById<TextView>(R.id.order_origin) }
    private val orderStatusLabel: TextView by lazy { itemView.findViewById<TextView>(R.id.order_status_label) }
    private val orderDate: TextView by lazy { itemView.findViewById<TextView>(R.id.order_date) }
    private val orderPaymentCondition: TextView by lazy {  itemView.findViewById<TextView>(R.id.order_payment_condition) }
    private val openOrderInfo: TextView by lazy { itemView.findViewById<TextView>(R.id.open_order_info) }
    private val context: Context = itemView.context
    /**
     * This scope lives as long as the process, so recycling the row or leaving the screen does not
     * stop a fetch; only the next setItem cancels it.
     */
    private val coroutineScope = ProcessLifecycleOwner.get().lifecycleScope
    /**
     * Null until the first bind; afterwards it holds the fetch started by the most recent setItem.
     */
    private var clientJob: Job? = null

    fun setItem(order: Order) {
        itemView.setOnClickListener(clickHandlers.listOrderItems(order))

        // Loads the client off the main thread, then fills its fields on the main dispatcher
        clientJob?.cancel()
        // If getClientAsync or await throws, the exception goes to the shared handler and the
        // client fields are not written by this bind.
        clientJob = coroutineScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
            // The client fetch runs in the process-wide lifecycle scope, not one tied to this
            // holder, so the previous fetch is cancelled on rebind; a slow result for an earlier
            // order cannot overwrite the client fields of a newer one.
            with(getClientAsync(order.clientId).await()) {
                // The views are only touched inside this block, after the switch back to the main
                // dispatcher, because the rest of the coroutine runs on IO.
                withContext(DispatcherCompensation.mainDispatcher) {
                    clientFantasyName.text =
                        itemView.context.getString(R.string.order_client_fantasy_name, fantasyName)
                    clientBusinessName.text = itemView.context.getString(
                        R.string.order_client_name_and_cod,
                        clientId,
                        businessName
                    )
                    clientCnpj.text =
                        itemView.context.getString(R.string.order_client_cnpj, cnpj.applyCnpjMask())
                }
            }
        }

        // A blank quotationCod uses the id-only string, for example order 123; otherwise both the
        // id and the quotation code are formatted.
        orderCod.text = if(order.quotationCod.isBlankOrEmpty())
            context.getString(R.string.order_cod, order.orderId)
        else context.getString(R.string.order_cod_quota, order.orderId, order.quotationCod)
        orderValue.text = context.getString(R.string.order_value, order.billingPrice)
        orderOrigin.text = context.getString(R.string.order_origin, order.orderOrigin)
        orderStatusLabel.text = order.orderSituationDescription
        orderDate.text = DateUtils.getFriendlyDateFormat(context, order.billingDate)
        orderPaymentCondition.text = order.paymentConditionDescription

        // Only a description equal to "BONIFICACAO" after normalize and default-locale
        // upper-casing is shown in red. Every other value resets the primary dark colour, so a
        // recycled row does not keep red from an earlier order.
        when(order.paymentConditionDescription.normalize().toUpperCase(Locale.getDefault())) {
            "BONIFICACAO" -> orderPaymentCondition.setTextColor( ContextCompat.getColor(context, android.R.color.holo_red_light))
            else ->
        orderPaymentCondition.setTextColor(ContextCompat.getColor(context, R.color.textColorPrimaryDark))
        }
        // Both branches are set explicitly, so a reused row never keeps the hint from an earlier
        // open order; GONE also removes the hint's space.
        openOrderInfo.visibility =
            if (order.orderSituationType == OrderStatusType.OPENED.type) RecyclerView.VISIBLE else RecyclerView.GONE
    }
}

/*
 * Turns domain orders into display-ready OrderPresentation rows, formatting each field through
 * Android string resources with the app-wide context. The two execute overloads share the same
 * per-order mapping. They differ only in where each order's client comes from: a list the caller
 * passes in, or a repository lookup. For every order, the item repository supplies an item total
 * that decides which billed amount is shown. The output has one presentation per input order, in
 * the same sequence.
 */
package com.weltalix.prinomex.business.corebusiness.order

import android.app.Application
import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.DateUtils
import com.weltalix.prinomex.data.repository.ClientRepositoryImpl
import com.weltalix.prinomex.data.repository.OrderItemRepositoryImpl
import com.weltalix.prinomex.domain.model.Client
import com.weltalix.prinomex.domain.model.Order
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.presentation.presentation.OrderPresentation
import com.weltalix.prinomex.utils.extensions.applyCnpjMask
import com.weltalix.prinomex.utils.extensions.isBlankOrEmpty

class LoadOrderPresentationUseCase(
    private val clientRepository: ClientRepositoryImpl,
    private val orderItemRepository: OrderItemRepositoryImpl
) {

    /**
     * Read once when the use case is constructed; the !! throws if App.context has not been set by
     * then.
     */
    private val context: Application = App.context!!

    /**
     * Matches clients against the caller's list by clientId, so clients are never read from
     * storage. The item total is still queried once per order. An order with no matching client
     * still yields a row: null id and name go into the name format, and the fantasy name and CNPJ
     * become empty strings.
     */
    suspend fun execute(
        orderList: List<Order>,
        clientList: List<Client>
    ): List<OrderPresentation> {
        var presentationList = arrayListOf<OrderPresentation>()

        orderList.forEachIndexed { _, order ->

            val client = clientList.find { it.clientId == order.clientId }

            // Queried per order id and awaited before the next order is handled, so a long list
            // means sequential repository calls.
            val billingValue = orderItemRepository.getItemTotalPriceWithCheckSellingPriceIsZero(
                order.orderId,
            )
            // Only a positive item total replaces the stored price. For example, items summing to
            // 100.0 with shipping 15.0 show 115.0. A total of 0 or less falls back to
            // order.billingPrice as stored, with no shipping added.
            val billingPrice = if (billingValue > 0){
                billingValue + order.shippingValue
            }else{
                order.billingPrice
            }

            // The observation label is used only for a non-empty observation. The order number
            // takes the quotation format, with both id and quotation code, only when the quotation
            // code is not blank or empty.
            presentationList.add(
                OrderPresentation(
                    order,
                    formattedOrderOrigin = context.getString(R.string.order_origin, order.orderOrigin),
                    formattedOrderObservation = if (order.observation.isEmpty()) "" else context.getString(
                        R.string.order_observation_label,
                        order.observation
                    ),
                    clientBusinessName = context.getString(
                        R.string.order_client_name_and_cod,
                        client?.clientId,
                        client?.businessName
                    ),
                    clientFantasyName = client?.fantasyName.orEmpty(),
                    formattedClientCnpj = client?.cnpj?.applyCnpjMask() ?: "",
                    orderNumber = if (order.quotationCod.isBlankOrEmpty()) context.getString(
                        R.string.order_cod,
                        order.orderId
                    ) else context.getString(
                        R.string.order_cod_quota, order.orderId,
                        order.quotationCod,
                    ),
                    formattedOrderDate = DateUtils.getFriendlyDateFormat(
                        context,
                        order.billingDate
                    ),
                    formattedOrderBillingValue = context.getString(
                        R.string.order_value,
                        billingPrice
                    ),
                    paymentConditionLabel =  order.paymentConditionDescription,
                    nf = context.getString(
                        R.string.order_nf,
                        order.nf
                    ),
                )
            )
        }
        // An empty orderList gives an empty list.
        return presentationList
    }


    /**
     * Same mapping as the list-based overload, but each client is fetched with
     * clientRepository.getByIdAsync. This adds one client lookup per order, run in sequence, on
     * top of the item-total query.
     */
    suspend fun execute(
        orderList: List<Order>,
    ): List<OrderPresentation> {
        var presentationList = arrayListOf<OrderPresentation>()

        orderList.forEachIndexed { _, order ->

            val client = clientRepository.getByIdAsync(order.clientId)

            val billingValue = orderItemRepository.getItemTotalPriceWithCheckSellingPriceIsZero(
                order.orderId,
            )
            // Must stay in step with the other overload's rule, or the two entry points would show
            // different totals for the same order.
            val billingPrice = if (billingValue > 0){
                billingValue + order.shippingValue
            }else{
                order.billingPrice
            }

            presentationList.add(
                OrderPresentation(
                    order,
                    formattedOrderOrigin = context.getString(R.string.order_origin, order.orderOrigin),
                    formattedOrderObservation = if (order.observation.isEmpty()) "" else context.getString(
                        R.string.order_observation_label,
                        order.observation
                    ),
                    clientBusinessName = context.getString(
                        R.string.order_client_name_and_cod,
                        client?.clientId,
                        client?.businessName
                    ),
                    clientFantasyName = client?.fantasyName.orEmpty(),
                    formattedClientCnpj = client?.cnpj?.applyCnpjMask() ?: "",
                    orderNumber = if (order.quotationCod.isBlankOrEmpty()) context.getString(
                        R.string.order_cod,
                        order.orderId
                    ) else context.getString(
                        R.string.order_cod_quota, order.orderId,
                        order.quotationCod,
                    ),
                    formattedOrderDate = DateUtils.getFriendlyDateFormat(
                        context,
                        order.billingDate
                    ),
                    formattedOrderBillingValue = context.getString(
                        R.string.order_value,
                        billingPrice
                    ),
                    paymentConditionLabel =  order.paymentConditionDescription,
                    nf = context.getString(
                        R.string.order_nf,
                        order.nf
                    ),
                )
            )
        }
        // Result order follows orderList; an empty input returns an empty list.
        return presentationList
    }
}

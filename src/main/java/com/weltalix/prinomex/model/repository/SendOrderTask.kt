/*
 * Sends one order and its items to the server in a single save request and, on a positive reply,
 * records the outcome locally. The items are read through the order item repository, and the
 * request runs as a blocking call on the IO dispatcher. A successful response whose status is true
 * leads to finalizeOrderAsync with the situation description the repository computes. An error
 * body is instead printed, logged and thrown as a CloseOrderException, so callers of send must
 * handle that exception.
 */
package com.weltalix.prinomex.model.repository

import android.os.Build

import com.weltalix.prinomex.R
import com.weltalix.prinomex.enums.ExceptionsErrorCodes
import com.weltalix.prinomex.exception.CloseOrderException
import com.weltalix.prinomex.model.Order
import com.weltalix.prinomex.model.webservice.request.RequestSaveOrder
import com.weltalix.prinomex.utils.App
import com.weltalix.prinomex.utils.LoggedUser
import com.weltalix.prinomex.utils.SafeCrashlytics

import kotlin.coroutines.Continuation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SendOrderTask(
    private val order: Order,
    private val repository: OrderRepository,
    private val orderJobList: ArrayList<Any?>,
    private val continuation: Continuation<Unit>,
) {
    /**
     * If the response is successful but the body is missing or its status is not true, send
     * returns normally without finalizing the order and without throwing.
     */
    suspend fun send() {
        val orderItems = repository.orderItemRepository.getAllOrderItemsByOrderIdAsync(order)

        // execute() blocks its thread, so the call is moved to Dispatchers.IO.
        val response = withContext(Dispatchers.IO) {
            // The username falls back to an empty string when no user is logged in.
            repository.networkServiceProvider.getService(false).sendOrder(
                RequestSaveOrder(
                    order.subsidiaryId,
                    order.orderId,
                    order.userId,
                    LoggedUser.getCurrentlyLoggedUser()?.username ?: "",
                    order.orderDate,
                    order.clientId,
                    order.paymentConditionId,
                    order.paymentFormId,
                    order.shippingValue,
                    true,
                    false,
                    order.observation,
                    order.close,
                    "1.0.0-rc26.9",
                    "${Build.BRAND} ${Build.MODEL}",
                    order.deleted,
                    order.billingPrice,
                    orderItems
                )
            ).execute()
        }

        if (response.isSuccessful) {
            val sentOrder = response.body()
            if (sentOrder?.status == true) {
                val orderSituationDescription =
                    repository.getOrderSituationDescriptionWhenWhenSendingIsSuccessful(
                        order
                    )
                // isClosingOrder follows order.close and isSending is true, marking this as the
                // send path.
                repository.finalizeOrderAsync(
                    order,
                    orderItems,
                    isClosingOrder = order.close,
                    isSending = true,
                    orderStatus = orderSituationDescription,
                    orderSituation = order.getOrderSituationType()
                )
            }
        }

        // Any error body from the server makes the send fail with a close-order exception
        if (response.errorBody() != null) {
            val exception = CloseOrderException(
                message = App.context!!.getString(R.string.close_order_exception_msg),
                errorCode = ExceptionsErrorCodes.CLOSE_ORDER_EXCEPTION.errorCode
            )
            // The error text is read inside the IO dispatcher because reading the body is I/O, and
            // it is printed before the exception is logged and thrown.
            println(withContext(Dispatchers.IO) { response.errorBody()?.string() })
            SafeCrashlytics.logException(exception)
            throw exception
        }
    }
}

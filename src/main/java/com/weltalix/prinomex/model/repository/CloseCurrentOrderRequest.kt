/*
 * Builds a RequestSaveOrder from the given order and its items, sends it through the service
 * obtained with unimedApi set to false, and returns the raw Retrofit response. Most fields are
 * copied from currentOrder. The close flag decides closesOrder, while isMonthly, freezed and
 * oversize are always sent as fixed values.
 */
package com.weltalix.prinomex.model.repository

import android.os.Build
import com.weltalix.prinomex.model.Order
import com.weltalix.prinomex.model.OrderItem
import com.weltalix.prinomex.model.webservice.request.RequestSaveOrder
import com.weltalix.prinomex.utils.LoggedUser
import retrofit2.Response

internal fun OrderRepository.sendCloseCurrentOrder(
    currentOrder: Order,
    orderItemsList: List<OrderItem>,
    close: Boolean
): Response<Void> {
    val service = networkServiceProvider.getService(unimedApi = false)
    // execute() runs the call synchronously on the calling thread: a non-2xx status comes back
    // inside the Response rather than being thrown, while network failures throw.
    return service.sendOrder(
        RequestSaveOrder(
            idInstallation = globalValueUtils.safeSubsidiaryId,
            idOrder = currentOrder.orderId,
            user = currentOrder.userId,
            login = LoggedUser.currentlyLoggedUser?.username.orEmpty(),
            orderDate = currentOrder.orderDate,
            idAccount = currentOrder.clientId,
            idPaymentConditionErp = currentOrder.paymentConditionId,
            idPaymentFormErpECommerce = currentOrder.paymentFormId,
            shippingValue = currentOrder.shippingValue,
            isMonthly = true,
            freezed = false,
            observation = currentOrder.observation,
            closesOrder = close,
            appVersion = "1.0.0-rc26.9",
            model = Build.BRAND + " " + Build.MODEL,
            oversize = false,
            billingPrice = currentOrder.billingPrice,
            orderItems = orderItemsList
        )
    ).execute()
}

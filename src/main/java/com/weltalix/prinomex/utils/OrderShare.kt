/*
 * Shares the selected order as a PDF, a CSV or both, depending on which share-type checkboxes are
 * checked. shareOrder builds a sharer from OrderShareFactory on an IO coroutine tied to the
 * fragment's lifecycle. It then picks the share call by counting the shareTypes maps that hold a
 * true value. With no order, it shows an error message instead.
 */
package com.weltalix.prinomex.utils

import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.R
import com.weltalix.prinomex.model.Client
import com.weltalix.prinomex.model.Order
import com.weltalix.prinomex.model.OrderInProgress
import com.weltalix.prinomex.model.OrderItem
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.utils.orderShare.OrderShareFactory
import com.weltalix.prinomex.view.fragment.BaseFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Each shareTypes entry maps a checkbox id to its checked state. The order defaults to
 * OrderInProgress.selectedOrder, read when the instance is built.
 */
class OrderShare(
    private val order: Order? = OrderInProgress.selectedOrder,
    private val shareTypes: List<Map<Int, Boolean>>,
    private val baseFragment: BaseFragment,
    private val client: Client,
    private val paymentFormDescription: String,
    private val paymentConditionDescription: String,
    private val totalItemTablePriceWithPaymentCondition: Double,
    private val totalItemSellingPrice: Double,
    private val totalDiscount: Double,
    private val totalSubsidizedValue: Double,
    private val productList: List<Product>,
    private val orderItemList: List<OrderItem>
) {

    fun shareOrder() {
        if (order != null)
            // The work runs on lifecycleScope, so it is cancelled with the fragment's lifecycle,
            // and failures go to the shared exception handler.
            baseFragment.lifecycleScope.launch(CoroutineExceptionHandlers.exceptionHandler + Dispatchers.IO) {

                val orderSharer = OrderShareFactory(
                    order = order,
                    client = client,
                    paymentFormDescription = paymentFormDescription,
                    paymentConditionDescription = paymentConditionDescription,
                    totalItemTablePriceWithPaymentCondition = totalItemTablePriceWithPaymentCondition,
                    totalItemSellingPrice = totalItemSellingPrice,
                    totalDiscount = totalDiscount,
                    totalSubsidizedValue = totalSubsidizedValue,
                    productList = productList,
                    orderItemList = orderItemList,
                    context = baseFragment.activity!!
                ).getOrderSharer()

                // Number of share types that have at least one checked option
                when (shareTypes.count { it.values.any { it } }) {
                    // Only the first key of the single checked map is tested, so
                    // [{pdf:true},{csv:false}] gives a count of 1 and leads to sharePfd.
                    1 -> {
                        val filteredShareType = shareTypes.filter { it.values.any { it == true } }.first()
                        when {
                            filteredShareType?.get(filteredShareType.keys.toList()[0]) == true
                                    && filteredShareType.keys.toList()[0] == R.id.share_order_pdf_checkbox -> {
                                orderSharer.sharePfd()
                            }
                            filteredShareType?.get(filteredShareType.keys.toList()[0]) == true
                                    && filteredShareType.keys.toList()[0] == R.id.share_order_csv_checkbox -> {
                                orderSharer.shareCSV()
                            }
                            else -> {
                                println("NOT IMPLEMENTED")
                            }
                        }
                    }
                    // Any two checked maps lead to shareBoth, whichever ids they hold.
                    2 -> {
                        orderSharer.shareBoth()
                    }
                    else -> {
                        // A count of zero or more than two only prints a message.
                        println("NOT IMPLEMENTED")
                    }
                }
            }
        else {
            // This runs on the caller's thread, since no coroutine is launched when the order is
            // null.
            baseFragment.viewUtils.showMessage(R.string.generic_error_title, R.string.no_order_msg)
        }
    }
}

/*
 * Shares the selected order as a PDF, a CSV or both, depending on which options in shareTypes are
 * checked. shareOrder starts an IO coroutine on the fragment's lifecycle, builds a sharer through
 * OrderShareFactory and picks a branch by how many maps in shareTypes hold a true value. The CSV
 * branch and the fallback branches post PdfGenerationEndEvent on the injected EventBus; the PDF
 * and both branches post nothing here. With no order, an error message is shown and nothing is
 * launched.
 */
package com.weltalix.prinomex.framework

import androidx.lifecycle.lifecycleScope

import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.events.PdfGenerationEndEvent
import com.weltalix.prinomex.domain.model.Client
import com.weltalix.prinomex.domain.model.Order
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.framework.orderShare.OrderShareFactory
import com.weltalix.prinomex.framework.presentation.baseFragment.BaseFragment
import com.weltalix.prinomex.framework.presentation.presentation.OrderItemPresentation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * The order default is read from OrderInProgress.selectedOrder each time an instance is built
 * without one; each map in shareTypes ties a checkbox id to its checked state.
 */
class OrderShare(private val order: Order? = OrderInProgress.selectedOrder,
                 private val shareTypes: List<Map<Int, Boolean>>,
                 private val baseFragment: BaseFragment,
                 private val client: Client,
                 private val paymentFormDescription: String,
                 private val paymentConditionDescription: String,
                 private val totalItemSellingPrice: Double,
                 private val totalDiscount: Double,
                 private val totalSubsidizedValue: Double,
                 private val orderItemPresentationList: List<OrderItemPresentation>,
                 private val percentageTotalDiscountSellingItems: Double,
                 private val percentageTotalDiscountSubsidizedItems: Double) : KoinComponent {

    /**
     * Resolved lazily through Koin, so the EventBus is looked up only when first posted to.
     */
    private val eventBus: EventBus by inject()

    fun shareOrder() {
        if (order != null) {
            // Runs on Dispatchers.IO, with failures sent to the shared exception handler; the job
            // is cancelled along with the fragment's lifecycle, and requireActivity throws if the
            // fragment is not attached.
            baseFragment.lifecycleScope.launch(CoroutineExceptionHandlers.exceptionHandler + Dispatchers.IO) {
                val activity = baseFragment.requireActivity()
                val orderPdfSharer = OrderShareFactory(order,
                        client,
                        paymentFormDescription,
                        paymentConditionDescription,
                        totalItemSellingPrice,
                        totalDiscount,
                        totalSubsidizedValue,
                        orderItemPresentationList,
                        percentageTotalDiscountSellingItems,
                        percentageTotalDiscountSubsidizedItems,
                        activity).getOrderSharer()
                // Number of share types with a checked option decides between a single format and both
                if (shareTypes.count { item ->
                            item.values.any {
                                it
                            }
                        } == 1) {
                    // Takes the first map holding a true value and reads the value at its first
                    // key. For [{pdf: false}, {csv: true}], that map is {csv: true}, its first key
                    // is csv and the value is true, so the CSV branch runs; for {pdf: false, csv:
                    // true}, the first key's value is false and control falls to the else branch.
                    if (shareTypes.firstOrNull {
                                it.values.any {
                                    it
                                }
                            }?.get(shareTypes.firstOrNull {
                                it.values.any {
                                    it
                                }
                            }!!.keys.toList()[0]) == true) {
                        if (shareTypes.firstOrNull {
                                    it.values.any {
                                        it
                                    }
                                }?.keys?.toList()?.get(0) == R.id.share_order_pdf_checkbox) {
                            // Unlike the CSV path, no end event is posted before this call.
                            orderPdfSharer.sharePfd()
                        } else if (shareTypes.firstOrNull {
                                    it.values.any {
                                        it
                                    }
                                }?.keys?.toList()?.get(0) == R.id.share_order_csv_checkbox) {
                            eventBus.post(PdfGenerationEndEvent())
                            orderPdfSharer.shareCSV()
                        } else {
                            eventBus.post(PdfGenerationEndEvent())
                            println("NOT IMPLEMENTED")
                        }
                    } else {
                        eventBus.post(PdfGenerationEndEvent())
                        println("NOT IMPLEMENTED")
                    }
                } else if (shareTypes.count { item ->
                            item.values.any {
                                it
                            }
                        } == 2) {
                    // Any two checked maps lead here, whichever ids they hold.
                    orderPdfSharer.shareBoth()
                } else {
                    // Reached when no map is checked or when more than two are.
                    eventBus.post(PdfGenerationEndEvent())
                    println("NOT IMPLEMENTED")
                }
            }
        } else {
            baseFragment.viewUtils.showMessage(R.string.generic_error_title, R.string.no_order_msg)
        }
    }
}

/*
 * Shows a dialog listing open B2B orders that can be cloned. It converts them to presentation
 * items and loads them into a recycler adapter once the dialog is created. When an item is tapped,
 * the dialog checks connectivity first. If online, it shows a progress view, asks the use case how
 * many orders exist for that order id, and toasts a confirmation when the count is positive. It
 * then hides the progress view and dismisses itself. If offline, it shows a message whose button
 * dismisses the dialog.
 */
package com.weltalix.prinomex.framework.presentation.openOrderToCloneInB2BDialogD

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.interfaces.OrderToCloneB2BSelectionClickHandlers
import com.weltalix.prinomex.databinding.SelectOrderToCloneB2bDialogLayoutBinding
import com.weltalix.prinomex.domain.model.OpenOrderToCloneB2B
import com.weltalix.prinomex.domain.model.OpenOrderToCloneB2BPresentation
import com.weltalix.prinomex.domain.usecase.order.cloneOpenOrderB2B.WhenHasOpenOrderToCloneInB2BUseCase
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.ViewUtils
import com.weltalix.prinomex.framework.presentation.openOrderToCloneInB2BV.OrderToCloneB2BListRecyclerAdapter
import com.weltalix.prinomex.utils.LoggerUtil
import com.weltalix.prinomex.utils.extensions.safeRun
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent

/**
 * The caller's lifecycle scope runs only the list loading; item-click work runs in scopes created
 * inside the click handler.
 */
class SelectedOpenOrderInB2BToCloneDialog(
    private val lifecycleCoroutineScope: LifecycleCoroutineScope,
    context: Context,
    openOrderToCloneB2BList: List<OpenOrderToCloneB2B>
) : AppCompatDialog(context), RadioGroup.OnCheckedChangeListener {

    /**
     * Inflated when the dialog is constructed, with no parent view, so the views exist before
     * onCreate hands the root to setContentView.
     */
    internal val binding = createBinding()

    private fun createBinding() = SelectOrderToCloneB2bDialogLayoutBinding.inflate(LayoutInflater.from(context), null, false)

    internal val orderToCloneB2bList = openOrderToCloneB2BList

    /**
     * Holds the order chosen through the radio group; null until a checked id resolves to a listed
     * order.
     */
    private var selectOrderToCloneB2B: OpenOrderToCloneB2B? = null
    /**
     * Maps radio button view ids to order ids for onCheckedChanged.
     */
    private val orderToCloneB2BIdsSparseArray = SparseArray<String>()

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // SparseArray.get returns null for an unknown view id.
        val chosenOrderToCloneId = orderToCloneB2BIdsSparseArray[checkedId]
        // If no order has the looked-up id, or the lookup gave null, the selection is reset to
        // null.
        selectOrderToCloneB2B = orderToCloneB2bList.firstOrNull { it.orderId == chosenOrderToCloneId }
        LoggerUtil.printlnInDebug("onCheckedChanged $checkedId")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(binding.root)
        // The layout manager is attached before setData so the list can lay out as soon as the
        // adapter is set.
        binding.orderToCloneB2bList.let {
            it.layoutManager = LinearLayoutManager(it.context)
        }
        setData()
        orderToCloneB2bList.forEach {
            LoggerUtil.printlnInDebug("---DialogOrderClone = ${it.orderId}")
        }
    }

    /**
     * Resolved from the Koin root scope on first use, with the dialog context passed as a
     * parameter.
     */
    private val viewUtils: ViewUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        KoinJavaComponent.getKoin()._scopeRegistry.rootScope.get {
            parametersOf(context)
        }
    }
    private val whenHasOpenOrderToCloneInB2BUseCase: WhenHasOpenOrderToCloneInB2BUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        KoinJavaComponent.getKoin()._scopeRegistry.rootScope.get()
    }

    internal fun hasInternet(): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        // With no active network, activeNetworkInfo is null and the comparison yields false.
        return activeNetwork?.isConnected == true
    }


    private fun setData() {
        lifecycleCoroutineScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
            // The adapter is built on the IO dispatcher; only touching the view is moved to Main
            // below.
            val adapter = OrderToCloneB2BListRecyclerAdapter(object :
                OrderToCloneB2BSelectionClickHandlers {
                override fun itemClicked(openOrderToCloneB2BPresentation: OpenOrderToCloneB2BPresentation) {
                    if (hasInternet()) {
                        // The working indicator is shown on Main before the use case runs on IO,
                        // and hidden on Main after it finishes.
                        CoroutineScope(Dispatchers.IO).launch {
                            withContext(Dispatchers.Main) {
                                binding.working.visibility = View.VISIBLE
                            }


                            val howManyOrdersWithThisCodeExists =
                                whenHasOpenOrderToCloneInB2BUseCase.execute(openOrderToCloneB2BPresentation.orderId)

                            // A count of zero or less produces no toast; the dialog is still
                            // dismissed afterwards.
                            if (howManyOrdersWithThisCodeExists > 0) {
                                viewUtils.toast(
                                    context.getString(
                                        R.string.confirm_order_to_clone_b2b_selection_msg,
                                        openOrderToCloneB2BPresentation.orderId
                                    )
                                )
                            }

                            withContext(Dispatchers.Main) {
                                binding.working.visibility = View.GONE
                            }
                        }.invokeOnCompletion {
                            CoroutineScope(Dispatchers.Main).launch {
                                dismiss()
                            }
                        }
                    } else {
                        // The offline message's button handler dismisses the dialog, so no order
                        // is processed without a connection.
                        safeRun {
                            viewUtils.showMessage(
                                "Para importar um orçamento do B2B é necessário ter uma conexão com a internet ativa.",
                                "Sem conexão com a internet",
                                { _, _ ->
                                    dismiss()
                                },
                                true
                            )
                        }
                    }
                }
            })

            // Setting the adapter and adding items must happen on the main thread because they
            // change the RecyclerView.
            withContext(Dispatchers.Main) {
                binding.orderToCloneB2bList.adapter = adapter
                adapter.addAll(
                    mapOrderToCloneToOrderClonePresentation(
                        orderToCloneB2bList
                    )
                )
            }
        }
    }

    /**
     * Copies order id, emission date, item count and total into presentation objects in the same
     * order; an empty input gives an empty mutable list.
     */
    internal fun mapOrderToCloneToOrderClonePresentation(orderToCloneB2bList: List<OpenOrderToCloneB2B>): MutableList<OpenOrderToCloneB2BPresentation> {
        return orderToCloneB2bList.map {
            OpenOrderToCloneB2BPresentation(
                it.orderId,
                it.dateOfEmission,
                it.itemsCount,
                it.total
            )
        }.toMutableList()
    }

}

/*
 * Shows a dialog listing open B2B orders that can be cloned and runs the clone use case for the
 * one the user taps. On creation it inflates the binding, sets up the recycler, and fills its
 * adapter with presentation copies of the constructor's list inside a coroutine. Tapping an item
 * while a network is connected shows a working indicator and executes the use case on IO. It then
 * toasts if the result is positive and dismisses when the job ends. Without a network it shows a
 * message whose OK dismisses. Radio checks are resolved through a sparse array of view ids to
 * order ids into the stored selected order.
 */
package com.weltalix.prinomex.framework.presentation.OpenOrderToCloneInB2BDialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.Window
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
import com.weltalix.prinomex.framework.presentation.OpenOrderToCloneInB2B.OrderToCloneB2BListRecyclerAdapter
import com.weltalix.prinomex.utils.LoggerUtil
import com.weltalix.prinomex.utils.extensions.safeRun
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent.getKoin

class SelectedOpenOrderInB2BToCloneDialog(
    private val lifecycleCoroutineScope: LifecycleCoroutineScope,
    context: Context,
    openOrderToCloneB2BList: List<OpenOrderToCloneB2B>,
) : AppCompatDialog(context), RadioGroup.OnCheckedChangeListener {

    /**
     * Set by onCheckedChanged to the order whose orderId matches the checked radio id's entry, or
     * null when no order matches.
     */
    private var selectOrderToCloneB2B: OpenOrderToCloneB2B? = null
    /**
     * Built at construction from the dialog's context so that onCreate can pass its root to
     * setContentView.
     */
    private val binding: SelectOrderToCloneB2bDialogLayoutBinding = createBinding()
    private val orderToCloneB2bList: List<OpenOrderToCloneB2B> = openOrderToCloneB2BList
    /**
     * Keys are radio view ids and values are order ids; get returns null for an id with no entry.
     */
    private val orderToCloneB2BIdsSparseArray = SparseArray<String>()
    /**
     * Resolved lazily from Koin with this dialog's context as the parameter, so the toasts and
     * messages use this context.
     */
    private val viewUtils: ViewUtils by getKoin().inject {
        parametersOf(context)
    }
    private val whenHasOpenOrderToCloneInB2BUseCase: WhenHasOpenOrderToCloneInB2BUseCase by getKoin().inject()


    private fun createBinding(): SelectOrderToCloneB2bDialogLayoutBinding {
        val inflater = LayoutInflater.from(context)
        // Inflated with no parent and attachToRoot false because the root becomes the window
        // content later, in onCreate.
        return SelectOrderToCloneB2bDialogLayoutBinding.inflate(inflater, null, false)
    }

    /**
     * Each check change overwrites the selection, so only the latest checked id counts.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        val orderCloneId = orderToCloneB2BIdsSparseArray.get(checkedId)
        selectOrderToCloneB2B = orderToCloneB2bList.find { it.orderId == orderCloneId }
        LoggerUtil.printlnInDebug("onCheckedChanged $checkedId")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content is added, so this runs before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setTitle(null)
        // A transparent window background leaves only the layout's own drawing visible around the
        // content.
        window?.setBackgroundDrawable(ColorDrawable((Color.TRANSPARENT)))
        setContentView(binding.root)
        // The layout manager is set before setData attaches the adapter, so the list can lay out
        // as soon as items arrive.
        binding.orderToCloneB2bList.layoutManager = LinearLayoutManager(binding.orderToCloneB2bList.context)
        setData()

        orderToCloneB2bList.forEach {
            LoggerUtil.printlnInDebug("---DialogOrderClone = ${it.orderId}")
        }
    }

    private fun setData() {
        // The adapter is built on IO, but attaching and filling it switch to Main because views
        // may only be touched on the main thread. Failures go to the shared exception handler.
        lifecycleCoroutineScope.launch(
            Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler
        ) {
            val orderToCloneB2BListRecyclerAdapter = OrderToCloneB2BListRecyclerAdapter(
                object : OrderToCloneB2BSelectionClickHandlers {
                    override fun itemClicked(openOrderToCloneB2BPresentation: OpenOrderToCloneB2BPresentation) {
                        if (hasInternet()){
                            // This scope is not tied to the dialog's lifecycle, so the clone keeps
                            // running even if the lifecycle scope is cancelled.
                            CoroutineScope(Dispatchers.IO).launch {
                                withContext(Dispatchers.Main){
                                    binding.working.visibility = View.VISIBLE
                                }
                                val cloneOrderByIdResult = whenHasOpenOrderToCloneInB2BUseCase.execute(
                                    openOrderToCloneB2BPresentation.orderId
                                )
                                // Only a result above zero gives a toast. Zero or a negative value
                                // just hides the indicator before the dismiss.
                                if (cloneOrderByIdResult > 0){

                                    viewUtils.toast(
                                        context.getString(
                                            R.string.confirm_order_to_clone_b2b_selection_msg,
                                            openOrderToCloneB2BPresentation.orderId
                                        )
                                    )
                                }
                               withContext(Dispatchers.Main){
                                   binding.working.visibility = View.GONE
                               }
                            }.invokeOnCompletion {
                                // Close the dialog once the clone attempt finishes, whatever its outcome
                                CoroutineScope(Dispatchers.Main).launch {
                                    // The completion handler may run on whichever thread ended the
                                    // job, including after a failure or cancellation, so dismiss
                                    // is sent to Main.
                                    dismiss()
                                }
                            }
                        }else{
                            safeRun {
                                // No clone is attempted without connectivity. The message can be
                                // closed with back, but only its OK button dismisses this dialog.
                                viewUtils.showMessage(
                                    isCancelable = true,
                                    okButtonTextRes = R.string.ok_btn_label,
                                    message = "Para importar um orçamento do B2B é necessário ter uma conexão com a internet ativa.",
                                    title = "Sem conexão com a internet",
                                    onOkClick = {
                                        dismiss()
                                    },
                                    cancelOnTouchOutside = false,
                                    dismissOnBack = true
                                )
                            }
                        }
                    }
                }
            )

            withContext(Dispatchers.Main) {
                binding.orderToCloneB2bList.adapter =
                    orderToCloneB2BListRecyclerAdapter
                orderToCloneB2BListRecyclerAdapter.addAll(
                    mapOrderToCloneToOrderClonePresentation(
                        orderToCloneB2bList
                    )
                )
            }
        }
    }

    private fun hasInternet(): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // A null active network counts as offline, so the result is true only when a network
        // exists and reports itself connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }

    /**
     * Copies orderId, dateOfEmission, itemsCount and total for each order, keeping list order. An
     * empty list yields an empty adapter.
     */
    private fun mapOrderToCloneToOrderClonePresentation(orderToCloneB2bList: List<OpenOrderToCloneB2B>): List<OpenOrderToCloneB2BPresentation> {
        return orderToCloneB2bList.map {
            OpenOrderToCloneB2BPresentation(
                orderId = it.orderId,
                dateOfEmission = it.dateOfEmission,
                itemsCount = it.itemsCount,
                total = it.total
            )
        }
    }
}

/*
 * Lets the user pick a payment condition for the current order from a list filtered by the order's
 * payment form. onCreate installs the inflated layout, then loads the conditions on the IO
 * dispatcher and binds them to the RecyclerView on the main thread. Tapping an item starts a
 * background save to OrderInProgress, shows a confirmation toast and dismisses the dialog.
 */
package com.weltalix.prinomex.view.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import android.view.Window
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.R
import com.weltalix.prinomex.model.OrderInProgress
import com.weltalix.prinomex.model.PaymentCondition
import com.weltalix.prinomex.model.repository.PaymentConditionRepository
import com.weltalix.prinomex.utils.CoroutineExceptionHandlers
import com.weltalix.prinomex.utils.ViewUtils
import com.weltalix.prinomex.utils.interfaces.PaymentConditionSelectionClickHandlers
import com.weltalix.prinomex.view.adapter.PaymentConditionSelectionRecyclerAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.KoinComponent
import org.koin.core.inject
import org.koin.core.parameter.parametersOf

class SelectPaymentConditionDialog(
    private val lifecycleCoroutineScope: LifecycleCoroutineScope,
    context: Context
) : AppCompatDialog(context), KoinComponent, RadioGroup.OnCheckedChangeListener {

    /**
     * Inflated once at construction with no parent and installed as the content view in onCreate.
     */
    private var dialog = View.inflate(context, R.layout.select_payment_condition_dialog_layout, null)
    private val paymentConditionList = ArrayList<PaymentCondition>()
    private val paymentConditionsIdsSparseArray = SparseArray<String>()


    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Maps the checked radio id to a condition id, then takes the first condition with that
        // id, leaving the selection null when nothing matches.
        val paymentconditionID = paymentConditionsIdsSparseArray[checkedId]
        selectPaymentCondition = paymentConditionList.find { it.paymentConditionId == paymentconditionID }
        println(checkedId)
    }

    private var selectPaymentCondition: PaymentCondition? = null

    /**
     * Resolved lazily on first use, with this dialog's context passed as the injection parameter.
     */
    private val viewUtils: ViewUtils by inject { parametersOf(context) }
    private val paymentConditionRepository: PaymentConditionRepository by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(null)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A colour value of 0 is fully transparent, so only the layout's own background shows.
        this.window?.setBackgroundDrawable(ColorDrawable(0))
        setContentView(dialog)

        // Runs in the owner's lifecycle scope, so the load is cancelled with that lifecycle, and
        // failures go to the shared handler.
        lifecycleCoroutineScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {

            val paymentConditions = paymentConditionRepository.listByClientAndPaymentFormIdAsync(OrderInProgress.paymentFormId)


                val adapter = PaymentConditionSelectionRecyclerAdapter(object : PaymentConditionSelectionClickHandlers {

                    override fun itemClicked(paymentCondition: PaymentCondition) {

                        // The save runs in its own coroutine, so the toast and dismiss below do
                        // not wait for it.
                        updatePaymentCondition(paymentCondition)
                        val text = context.getString(R.string.confirm_payment_condition_selection_msg, paymentCondition.description)
                        viewUtils.toast(text)
                        dismiss()
                    }
                })

                // The list views can only be touched on the main thread
                withContext(Dispatchers.Main) {
                    // The safe calls skip binding if the layout has no such view, but addAll below
                    // still runs on the adapter.
                    findViewById<RecyclerView>(R.id.payment_condition_list)?.layoutManager = LinearLayoutManager(context)
                    findViewById<RecyclerView>(R.id.payment_condition_list)?.adapter = adapter
                adapter.addAll(paymentConditions)
            }
        }
    }

    private fun updatePaymentCondition(paymentCondition: PaymentCondition) {
        // Launched in the owner's scope rather than the dialog's, so it can finish after the
        // dialog is dismissed.
        lifecycleCoroutineScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
            OrderInProgress.updatePaymentConditionAsync(paymentCondition)
        }
    }
}

/*
 * Shows a dialog listing the payment conditions for the order's current payment form and records
 * the one the user picks. onCreate sets up an untitled, transparent window and then calls setData,
 * which loads the list on the IO dispatcher and hands it to a recycler adapter on the main thread.
 * Clicking an item saves the choice to OrderInProgress in its own coroutine, shows a confirmation
 * toast and dismisses the dialog. On dismissal, an event asks for the bonus-offer dialog when the
 * seller setting allows it. A radio-group callback separately maps a checked view id to a
 * condition held in a local list.
 */
package com.weltalix.prinomex.framework.presentation.selectPaymentConditionDialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.Window
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.LifecycleCoroutineScope
import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.events.ShowSelectOptionToGenerateAutomaticBonusOfferDialogEvent
import com.weltalix.prinomex.business.interfaces.PaymentConditionSelectionClickHandlers
import com.weltalix.prinomex.data.repository.PaymentConditionRepositoryImpl
import com.weltalix.prinomex.databinding.SelectPaymentConditionDialogLayoutBinding
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.domain.model.PaymentCondition
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.ViewUtils
import com.weltalix.prinomex.framework.presentation.adapter.PaymentConditionSelectionRecyclerAdapter
import com.weltalix.prinomex.utils.LoggerUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.koin.core.KoinComponent
import org.koin.core.inject
import org.koin.core.parameter.parametersOf

class SelectPaymentConditionDialog(
    private val lifecycleCoroutineScope: LifecycleCoroutineScope,
    context: Context
) : AppCompatDialog(context), RadioGroup.OnCheckedChangeListener, KoinComponent {
    /**
     * Inflated with a null parent so the root can be passed to setContentView in onCreate.
     */
    private val binding: SelectPaymentConditionDialogLayoutBinding =
        SelectPaymentConditionDialogLayoutBinding.inflate(LayoutInflater.from(context), null, false)
    private val paymentConditionList = arrayListOf<PaymentCondition>()
    /**
     * Keys are radio button view ids and values are payment condition ids; onCheckedChanged reads
     * it to find the matching condition.
     */
    private val paymentConditionsIdsSparseArray = SparseArray<String>()

    /**
     * Koin resolves ViewUtils with this dialog's context as its parameter.
     */
    private val viewUtils: ViewUtils by inject { parametersOf(context) }
    private val paymentConditionRepository: PaymentConditionRepositoryImpl by inject()
    private val eventBus: EventBus by inject()
    private val globalValueUtils: GlobalValueUtils by inject()

    private var selectPaymentCondition: PaymentCondition? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window feature has to be requested before any content is added, which is why this
        // runs ahead of super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        this.setTitle(null)
        this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(binding.root)
        setData()
    }

    private fun setData() {
        // The coroutine is tied to the owner's lifecycle, and any exception thrown while loading
        // goes to the shared handler.
        lifecycleCoroutineScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {

            val listPaymentCondition = paymentConditionList()

            val adapter = PaymentConditionSelectionRecyclerAdapter(
                object : PaymentConditionSelectionClickHandlers {
                    override fun itemClicked(paymentCondition: PaymentCondition) {
                        // The save is launched and not awaited, so the toast and dismiss happen
                        // before it finishes.
                        updatePaymentCondition(paymentCondition)
                        viewUtils.toast(context.getString(R.string.confirm_payment_condition_selection_msg, paymentCondition.description))
                        dismiss()
                    }
                })

            // The adapter must be attached on the main thread
            withContext(Dispatchers.Main) {
                binding.paymentConditionList.adapter = adapter
                adapter.addAll(listPaymentCondition)
            }
        }
    }

    private suspend fun paymentConditionList(): List<PaymentCondition> {
        // The list is filtered by the payment form already stored on OrderInProgress, so that
        // value must be set before this dialog opens.
        return paymentConditionRepository.listByClientAndPaymentFormIdAsync(OrderInProgress.paymentFormId)
    }

    private fun updatePaymentCondition(paymentCondition: PaymentCondition) {
        lifecycleCoroutineScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
            LoggerUtil.printlnInDebug("obs--- SelectPaymentConditionDialog updatePaymentCondition() - paymentCondition = $paymentCondition")
            OrderInProgress.updatePaymentConditionAsync(paymentCondition)
        }
    }

    override fun dismiss() {
        // The event check runs on every call to dismiss, not only after an item click.
        super.dismiss()

        if (globalValueUtils.thisSellerCanChooseWhenToProcessOffers) {
            eventBus.post(ShowSelectOptionToGenerateAutomaticBonusOfferDialogEvent())
        }
    }


    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        val paymentConditionId = paymentConditionsIdsSparseArray[checkedId]

        // If checkedId has no entry, the lookup yields null and no condition matches, so the
        // selection becomes null.
        selectPaymentCondition = paymentConditionList.find { paymentCondition ->
            paymentCondition.paymentConditionId == paymentConditionId
        };
        LoggerUtil.printlnInDebug("onCheckedChanged $checkedId")
    }

}

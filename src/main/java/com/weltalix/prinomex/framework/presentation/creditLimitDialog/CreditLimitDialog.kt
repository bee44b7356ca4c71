/*
 * Shows a dialog with the credit limit, available limit and order total for an order change, with
 * closing by outside touch turned off. A presenter resolved from a Koin scope supplies the values.
 * show() loads them on the IO dispatcher, fills the pre-inflated view on the main thread, and only
 * then displays the dialog. dismiss() closes that scope.
 */
package com.weltalix.prinomex.framework.presentation.creditLimitDialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.extensions.getFormatValue
import com.weltalix.prinomex.domain.event.ObservableUtils
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.presentation.baseFragment.BaseFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named

class CreditLimitDialog(
    private val baseFragment: BaseFragment,
    private val newTotalOrderItemWithoutOldTotalOrderItem: Double
    ) : AppCompatDialog(baseFragment.context), View.OnClickListener {

    /**
     * The scope id is fixed, so Koin returns an already open scope with this id rather than
     * creating a second one.
     */
    private val scopeForCreditLimitDialog = baseFragment.getKoin().getOrCreateScope("CreditLimitDialog", named("CreditLimitDialog"))
    private val presenter: CreditLimitDialogPresenter = scopeForCreditLimitDialog.get()
    /**
     * Starts true, so any dismissal not made through the confirm button leaves it set.
     */
    private var canceled = true
    /**
     * Inflated at construction so show() can fill its fields before the base show first runs
     * onCreate and attaches it.
     */
    private var dialog: View = View.inflate(context, R.layout.dialog_credit_limit, null)

    override fun onClick(v: View) {
        // Every registered button dismisses, but only the confirm button clears canceled.
        if(v == findViewById<MaterialButton>(R.id.confirm_change_btn))
            canceled = false
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(false)
        setTitle(null)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.also {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        setContentView(dialog)
    }

    override fun dismiss() {
        // Releases the scope, and with it the presenter, before the window goes away.
        scopeForCreditLimitDialog.close()
        super.dismiss()
    }


    override fun show() {
        // Loads the limit values in the background, then fills the views and shows the dialog on the main thread
        baseFragment.lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            ObservableUtils.notifyInitLoadMenuActivity()
            // If loading throws, the dialog is never shown and the exception handler receives the
            // error.
            val creditLimitData = presenter.loadValuesAsync(newTotalOrderItemWithoutOldTotalOrderItem)
            withContext(Dispatchers.Main) {
                dialog.findViewById<AppCompatTextView>(R.id.credit_limit_price).text =
                    creditLimitData.creditLimit.getFormatValue()
                dialog.findViewById<AppCompatTextView>(R.id.available_limit_price).text =
                    creditLimitData.availableLimit.getFormatValue()
                dialog.findViewById<AppCompatTextView>(R.id.total_order_price).text =
                    creditLimitData.total.getFormatValue()
                dialog.findViewById<MaterialButton>(R.id.confirm_change_btn).setOnClickListener(this@CreditLimitDialog)
                dialog.findViewById<MaterialButton>(R.id.no_btn).setOnClickListener(this@CreditLimitDialog)
                dialog.findViewById<MaterialButton>(R.id.ok_btn).setOnClickListener(this@CreditLimitDialog)
                super.show()
            }
        }.invokeOnCompletion {
            ObservableUtils.notifyFinishLoadMenuActivity()
        }

    }
}

/*
 * Shows a customer's credit limit, available limit and order total, then lets the user confirm or
 * decline. `show()` first loads the values through a presenter on an IO coroutine in the
 * fragment's `lifecycleScope`. It then switches to the main dispatcher to attach the button
 * listeners and actually display the window. Loading notifications bracket this work. The
 * presenter comes from a Koin scope opened at construction and closed in `dismiss()`, so each
 * dialog instance must not be shown again after dismissal.
 */
package com.weltalix.prinomex.view.dialog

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
import com.weltalix.prinomex.presenter.CreditLimitDialogPresenter
import com.weltalix.prinomex.utils.DispatcherCompensation
import com.weltalix.prinomex.utils.event.ObservableUtils
import com.weltalix.prinomex.view.fragment.BaseFragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

class CreditLimitDialog(
    private val baseFragment: BaseFragment,
    private val newTotalOrderItemWithoutOldTotalOrderItem: Double
) :
    AppCompatDialog(baseFragment.context), View.OnClickListener {

    internal var dialog = View.inflate(context, R.layout.dialog_credit_limit, null)
    /**
     * `getOrCreateScope` returns an already open scope with this id, so two live dialogs would
     * share one scope and presenter.
     */
    private val scopeForCreditLimitDialog: Scope = baseFragment.getKoin()
        .getOrCreateScope("CreditLimitDialog", named("CreditLimitDialog"))
    internal var presenter = scopeForCreditLimitDialog.get<CreditLimitDialogPresenter>()

    /**
     * Starts true and becomes false only when the confirm button is the clicked view. The no and
     * ok buttons leave it true.
     */
    private var canceled = true

    override fun onClick(view: View?) {
        if (view == findViewById<MaterialButton>(R.id.confirm_change_btn)) {
            canceled = false
        }
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(false)
        setTitle(null)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(dialog)
    }

    override fun dismiss() {
        // The scope is closed before the window is dismissed, ending the presenter's scoped
        // lifetime together with the dialog.
        scopeForCreditLimitDialog.close()
        super.dismiss()
    }

    override fun show() {
        // The work is tied to the fragment's lifecycle, so it is cancelled if the fragment is
        // destroyed before the dialog appears.
        baseFragment.lifecycleScope.launch(Dispatchers.IO) {
            ObservableUtils.notifyInitLoadMenuActivity()
            // The callback receives the three amounts, and each is formatted with the same price
            // string.
            presenter.loadValuesAsync(newTotalOrderItemWithoutOldTotalOrderItem) { customerCreditLimit, customerAvailableCreditLimit, totalOrderPrice ->
                dialog.findViewById<AppCompatTextView>(R.id.credit_limit_price).text = context.getString(R.string.lbl_price, customerCreditLimit)
                dialog.findViewById<AppCompatTextView>(R.id.available_limit_price).text = context.getString(R.string.lbl_price, customerAvailableCreditLimit)
                dialog.findViewById<AppCompatTextView>(R.id.total_order_price).text = context.getString(R.string.lbl_price, totalOrderPrice)
            }

            withContext(DispatcherCompensation.mainDispatcher) {
                dialog.findViewById<MaterialButton>(R.id.confirm_change_btn).setOnClickListener(this@CreditLimitDialog)
                dialog.findViewById<MaterialButton>(R.id.no_btn).setOnClickListener(this@CreditLimitDialog)
                dialog.findViewById<MaterialButton>(R.id.ok_btn).setOnClickListener(this@CreditLimitDialog)
                // `super` is required here, because calling `show()` would relaunch this coroutine
                // endlessly.
                super.show()
            }
        }.invokeOnCompletion {
            // This runs on normal completion, on failure or on cancellation, so the finish notice
            // always pairs with the init notice.
            ObservableUtils.notifyFinishLoadMenuActivity()
        }
    }
}

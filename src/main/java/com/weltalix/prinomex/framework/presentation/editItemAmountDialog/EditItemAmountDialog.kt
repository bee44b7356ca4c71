/*
 * Dialog for editing an order item's amount: plus and minus buttons step by the product's
 * multipleSale, a typed value is applied on the keyboard's done action, and an OK button closes
 * it. The product is loaded through the presenter on an IO coroutine, and only then are the name,
 * amount and total filled in and the edit listeners attached on Main. Every change goes through
 * updateTotalAndAmount, which checks subsidized items against their limits and restores the billed
 * amount when a check fails. On dismiss, the field's final number goes to dismissListener and the
 * Koin scope is closed.
 */
package com.weltalix.prinomex.framework.presentation.editItemAmountDialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.EditorInfo

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope

import com.google.android.material.button.MaterialButton
import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.OnDismissListener
import com.weltalix.prinomex.domain.model.OrderItem
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.ViewUtils
import com.weltalix.prinomex.framework.extensions.setStandardAmountWhenEmpty
import com.weltalix.prinomex.framework.extensions.showMessageOnExceededTheLimitAmountSubsidizedItem
import com.weltalix.prinomex.framework.extensions.showMessageOnNoMultipleSale
import com.weltalix.prinomex.framework.presentation.commons.MyTextInputEditText

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

class EditItemAmountDialog : DialogFragment() {
    override fun onDismiss(dialog: DialogInterface) {
        // Closing the scope here means the next dialog, which uses the same scope id, gets a new
        // scope and presenter instead of this closed one.
        scopeForEditItemAmountDialog.close()
        dismissListener?.dismissed(
            try {
                // If the field is empty or not a number, toInt throws, and the user sees a toast
                // while the billed amount from the arguments is reported instead.
                requireView().findViewById<MyTextInputEditText>(R.id.amount).text.toString().toInt()
            } catch (e: NumberFormatException) {
                e.printStackTrace()
                viewUtils.toast(R.string.invalid_edit_amount)
                (requireArguments().get("orderItem") as OrderItem).billedAmount
            }
        )
        super.onDismiss(dialog)
    }

    companion object {
        /**
         * Lets callers write EditItemAmountDialog(orderItem); the item is kept in the fragment
         * arguments under "orderItem", where onViewCreated and onDismiss read it back.
         */
        operator fun invoke(orderItem: OrderItem) = EditItemAmountDialog().apply {
            val args = Bundle()
            args.putParcelable("orderItem", orderItem)
            arguments = args
        }
    }

    /**
     * The scope is created or reused when the fragment is constructed, and the presenter is
     * resolved from it right away.
     */
    private val scopeForEditItemAmountDialog = getKoin().getOrCreateScope("EditItemAmountDialog", named("EditItemAmountDialog"))
    internal val editItemAmountDialogPresenter: EditItemAmountDialogPresenter = scopeForEditItemAmountDialog.get()

    /**
     * This is lazy, so context is read only on first use, after the fragment is attached.
     */
    private val viewUtils by inject<ViewUtils> { parametersOf(context) }
    var dismissListener: OnDismissListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The feature is requested here, before DialogFragment sets the view as the dialog's content.
        dialog?.setTitle(null)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.edit_item_amount_dialog_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val orderItem: OrderItem = requireArguments().get("orderItem") as OrderItem
        // If the lookup fails, the exception handler receives the error, no edit listeners are
        // attached, and OK keeps the plain dismiss set below.
        lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
            val product = editItemAmountDialogPresenter.getProductAsync(orderItem.orderItemId)
            withContext(Dispatchers.Main) {
                requireView().findViewById<AppCompatTextView>(R.id.item_name).apply { text = getString(R.string.order_item_name_label, product.description) }
                requireView().findViewById<MyTextInputEditText>(R.id.amount).setText(orderItem.billedAmount.toString())
                requireView().findViewById<AppCompatTextView>(R.id.product_total)
                    .text = getString(R.string.product_total, orderItem.billedAmount * orderItem.sellingPrice)
                requireView().findViewById<AppCompatImageView>(R.id.add).setOnClickListener {
                    requireView().findViewById<MyTextInputEditText>(R.id.amount).setStandardAmountWhenEmpty()
                    // If the text is still not a number after the extension runs, the click does
                    // nothing.
                    val currentAmount = requireView().findViewById<MyTextInputEditText>(R.id.amount).text.toString().toIntOrNull()
                        ?: return@setOnClickListener
                    // For example, 4 with a multipleSale of 6 becomes 10 before validation.
                    val newAmount = currentAmount + product.multipleSale
                    updateTotalAndAmount(orderItem, newAmount, product)
                }
                requireView().findViewById<AppCompatImageView>(R.id.rem).setOnClickListener {
                    requireView().findViewById<MyTextInputEditText>(R.id.amount).setStandardAmountWhenEmpty()
                    val currentAmount = requireView().findViewById<MyTextInputEditText>(R.id.amount).text.toString().toIntOrNull()
                        ?: return@setOnClickListener
                    // The result can go below zero: a non-subsidized item then shows 0, and a
                    // subsidized one with -6 and a step of 6 passes the multiple check and is
                    // shown as 0.
                    val newAmount = currentAmount - product.multipleSale
                    updateTotalAndAmount(orderItem, newAmount, product)
                }
                requireView().findViewById<MyTextInputEditText>(R.id.amount).setOnEditorActionListener { v, actionId, _ ->
                    when (actionId) {
                        EditorInfo.IME_ACTION_DONE -> {
                            try {
                                // Non-numeric input throws and is only logged; the action is
                                // consumed either way.
                                val newAmount = v.text.toString().toInt()
                                updateTotalAndAmount(orderItem, newAmount, product)
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                            return@setOnEditorActionListener true
                        }
                        else -> return@setOnEditorActionListener false
                    }
                }
                // Replaces the listener set below once the product is known, so the typed value is
                // validated, and reset if it fails, before onDismiss reads the field.
                requireView().findViewById<MaterialButton>(R.id.ok_btn).setOnClickListener {
                    requireView().findViewById<MyTextInputEditText>(R.id.amount).text.toString().toIntOrNull()
                        ?.let { updateTotalAndAmount(orderItem, it, product) }
                    dismiss()
                }
            }
        }
        // Set before the load finishes so OK still closes the dialog while the product is loading
        // or if the load fails.
        requireView().findViewById<MaterialButton>(R.id.ok_btn).setOnClickListener {
            dismiss()
        }
    }

    /**
     * For a subsidized item with a limit of 12 and a step of 6: 12 is accepted, 9 shows the
     * no-multiple message and 18 shows the limit message, both resetting to the billed amount.
     * Non-subsidized amounts are always accepted.
     */
    private fun updateTotalAndAmount(orderItem: OrderItem, newAmount: Int, product: Product) = when {
        orderItem.subsidized -> if (newAmount <= orderItem.originalSubsidizedAmount) {
            if (newAmount % product.multipleSale == 0) {
                setAmountInEditText(newAmount)
                updateTotal(orderItem)
            } else {
                viewUtils.showMessageOnNoMultipleSale(newAmount, product.multipleSale)
                setResetAmountInEditText(orderItem)
            }
        } else {
            viewUtils.showMessageOnExceededTheLimitAmountSubsidizedItem(orderItem, product)
            setResetAmountInEditText(orderItem)
        }
        else -> {
            setAmountInEditText(newAmount)
            updateTotal(orderItem)
        }
    }

    private fun setResetAmountInEditText(orderItem: OrderItem) {
        requireView().findViewById<MyTextInputEditText>(R.id.amount).setText(orderItem.billedAmount.toString())
    }

    private fun setAmountInEditText(newAmount: Int) {
        // Negative amounts are shown as "0".
        requireView().findViewById<MyTextInputEditText>(R.id.amount).setText(
            if (newAmount < 0) {
                "0"
            } else {
                newAmount.toString()
            }
        )
    }

    private fun updateTotal(orderItem: OrderItem) {
        // The total is read from the field rather than newAmount, so a value clamped to 0 gives a
        // total of 0.
        requireView().findViewById<AppCompatTextView>(R.id.product_total)
            .text = getString(R.string.product_total, requireView().findViewById<MyTextInputEditText>(R.id.amount).text.toString().toInt() * orderItem.sellingPrice)
    }
}

/*
 * Shows a dialog for editing the billed amount of one order item passed in its arguments. On view
 * creation it loads the item's product on the IO dispatcher. It then switches to the main
 * dispatcher to fill in the name, amount and total, and to wire the add, remove, keyboard-done and
 * OK controls. Each control sends a candidate amount through updateTotalAndAmount, which checks
 * subsidized items against a limit and the product's sale multiple before writing the field and
 * recomputing the total. On dismissal the Koin scope is closed and the listener receives the
 * field's amount, or the item's billed amount if the text does not parse.
 */
package com.weltalix.prinomex.view.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.EditorInfo

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope

import com.google.android.material.button.MaterialButton
import com.weltalix.prinomex.R
import com.weltalix.prinomex.extensions.setStandardAmountWhenEmpty
import com.weltalix.prinomex.extensions.showMessageOnExceededTheLimitAmountSubsidizedItem
import com.weltalix.prinomex.extensions.showMessageOnNoMultipleSale
import com.weltalix.prinomex.model.OrderItem
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.presenter.EditItemAmountDialogPresenter
import com.weltalix.prinomex.utils.CoroutineExceptionHandlers
import com.weltalix.prinomex.utils.DispatcherCompensation
import com.weltalix.prinomex.utils.OnDismissListener
import com.weltalix.prinomex.utils.ViewUtils
import com.weltalix.prinomex.view.utils.MyTextInputEditText

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

class EditItemAmountDialog : DialogFragment() {

    /**
     * The scope id is fixed, so two instances open at once would share one scope; onDismiss closes
     * it.
     */
    private val scopeForEditItemAmountDialog: Scope =
        getKoin().getOrCreateScope("EditItemAmountDialog", named("EditItemAmountDialog"))

    /**
     * Resolved eagerly when the fragment is constructed, so the scope must already be able to
     * provide this presenter.
     */
    internal val editItemAmountDialogPresenter: EditItemAmountDialogPresenter =
        scopeForEditItemAmountDialog.get()

    /**
     * Resolved lazily on first use, with the fragment's context as parameter.
     */
    private val viewUtils: ViewUtils by inject { parametersOf(context) }

    /**
     * Receives the final amount in onDismiss; while null, nobody is notified.
     */
    var dismissListener: OnDismissListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.edit_item_amount_dialog_layout, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setTitle(null)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

        // Throws if the dialog was built without arguments; the companion invoke always sets this
        // key.
        val item = arguments!!["orderItem"] as OrderItem

        // If the lookup fails, the shared handler receives the exception, the fields stay empty
        // and only the provisional OK listener below is active.
        lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
            val product = editItemAmountDialogPresenter.getProductAsync(item.orderItemId)

            // All view access happens only after switching back to the main dispatcher.
            withContext(DispatcherCompensation.mainDispatcher) {
                requireView().findViewById<AppCompatTextView>(R.id.item_name).text =
                    getString(R.string.order_item_name_label, product.description)
                requireView().findViewById<MyTextInputEditText>(R.id.amount)
                    .setText(item.billedAmount.toString())

                requireView().findViewById<AppCompatTextView>(R.id.product_total).text =
                    getString(R.string.product_total, item.billedAmount * item.sellingPrice)

                requireView().findViewById<AppCompatImageView>(R.id.add).setOnClickListener {
                    requireView().findViewById<MyTextInputEditText>(R.id.amount)
                        .setStandardAmountWhenEmpty()

                    val actualAmount =
                        requireView().findViewById<MyTextInputEditText>(R.id.amount).text.toString()
                    // Steps up by one sale multiple; for example, 6 with a multiple of 6 becomes
                    // 12, which updateTotalAndAmount then checks. A non-numeric field makes toInt
                    // throw here uncaught.
                    val newAmount = actualAmount.toInt() + product.multipleSale

                    updateTotalAndAmount(item, newAmount, product)
                }

                requireView().findViewById<AppCompatImageView>(R.id.rem).setOnClickListener {
                    requireView().findViewById<MyTextInputEditText>(R.id.amount)
                        .setStandardAmountWhenEmpty()

                    val actualAmount =
                        requireView().findViewById<MyTextInputEditText>(R.id.amount).text.toString()
                    // The result can go below zero; if it passes the checks, setAmountInEditText
                    // shows it as 0.
                    val newAmount = actualAmount.toInt() - product.multipleSale

                    updateTotalAndAmount(item, newAmount, product)
                }

                requireView().findViewById<MyTextInputEditText>(R.id.amount)
                    .setOnEditorActionListener { textView, actionId, _ ->
                        return@setOnEditorActionListener when (actionId) {
                            EditorInfo.IME_ACTION_DONE -> {
                                try {
                                    // A parse failure is printed, and the action is still consumed
                                    // by returning true.
                                    val newAmount = textView.text.toString().toInt()

                                    updateTotalAndAmount(item, newAmount, product)

                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                true
                            }
                            else ->
                                false
                        }
                    }

                // Replaces the provisional listener set further down; it checks the typed amount
                // and dismisses even when parsing fails.
                requireView().findViewById<MaterialButton>(R.id.ok_btn).setOnClickListener {
                    try {
                        val newAmount = requireView().findViewById<MyTextInputEditText>(R.id.amount)
                            .text.toString().toInt()

                        updateTotalAndAmount(item, newAmount, product)
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                    }
                    dismiss()
                }
            }
        }

        // Runs before the coroutine finishes, so until the product loads, OK only dismisses; the
        // coroutine later swaps this listener.
        requireView().findViewById<MaterialButton>(R.id.ok_btn).setOnClickListener {
            dismiss()
        }
    }

    @SuppressLint("SetTextI18n")
    internal fun updateTotalAndAmount(
        orderItem: OrderItem,
        newAmount: Int,
        product: Product
    ) {
        // For a subsidized item with limit 12 and multiple 6, 12 is accepted, 9 triggers the
        // multiple message and 18 the limit message; both rejections reset the field. A
        // non-subsidized item accepts any amount.
        if (orderItem.subsidized) {
            if (newAmount <= orderItem.originalSubsidizedAmount) {
                // Checking for zero first keeps the modulo from dividing by zero.
                if (product.multipleSale != 0 && newAmount % product.multipleSale == 0) {
                    setAmountInEditText(newAmount)

                    updateTotal(orderItem)
                } else {
                    viewUtils.showMessageOnNoMultipleSale(newAmount, product.multipleSale)
                    setResetAmountInEditText(orderItem)
                }
            } else {
                viewUtils.showMessageOnExceededTheLimitAmountSubsidizedItem(
                    orderItem,
                    product
                )
                setResetAmountInEditText(orderItem)
            }
        } else {
            setAmountInEditText(newAmount)

            updateTotal(orderItem)
        }
    }

    /**
     * Restores the item's stored billedAmount, not the last accepted value in the field.
     */
    private fun setResetAmountInEditText(orderItem: OrderItem) {
        requireView().findViewById<MyTextInputEditText>(R.id.amount)
            .setText(orderItem.billedAmount.toString())
    }

    private fun setAmountInEditText(newAmount: Int) {
        // A negative amount is shown as 0, so a step below zero lands on 0.
        requireView().findViewById<MyTextInputEditText>(R.id.amount)
            .setText(if (newAmount < 0) "0" else newAmount.toString())
    }

    @SuppressLint("SetTextI18n")
    private fun updateTotal(orderItem: OrderItem) {
        // The total is recomputed from the field text rather than from newAmount, so it matches
        // the clamped value.
        requireView().findViewById<AppCompatTextView>(R.id.product_total).text =
            getString(
                R.string.product_total, requireView()
                    .findViewById<MyTextInputEditText>(R.id.amount).text.toString().toInt() *
                        orderItem.sellingPrice
            )
    }

    override fun onDismiss(dialog: DialogInterface) {
        scopeForEditItemAmountDialog.close()
        // If the field does not parse, the user gets a toast and the listener receives the item's
        // original billedAmount.
        dismissListener?.dismissed(try {
            requireView().findViewById<MyTextInputEditText>(R.id.amount).text.toString().toInt()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            viewUtils.toast(R.string.invalid_edit_amount)
            (arguments!!["orderItem"] as OrderItem).billedAmount
        })
        super.onDismiss(dialog)
    }

    companion object {
        /**
         * Lets callers write EditItemAmountDialog(item); keeping the item in arguments means it is
         * available again when the fragment is recreated.
         */
        operator fun invoke(orderItem: OrderItem): EditItemAmountDialog =
            EditItemAmountDialog().apply {
                arguments = bundleOf("orderItem" to orderItem)
            }
    }
}

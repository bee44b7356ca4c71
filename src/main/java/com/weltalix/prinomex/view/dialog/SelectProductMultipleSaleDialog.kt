/*
 * Shows a dialog that lets the user swap a sale amount for one of two amounts computed by the
 * presenter from the product's multipleSale value and its stock, then reports the chosen value
 * through dismissListener. The companion invoke stores amount and product in the arguments bundle.
 * onViewCreated reads them back, loads stock and both candidate amounts on Dispatchers.IO, then
 * switches to the main dispatcher to fill the texts and wire the buttons. Each button writes its
 * number into amountWithMultiple and dismisses. onDismiss closes the Koin scope and passes
 * amountWithMultiple to the listener, which is skipped while dismissListener is null.
 */
package com.weltalix.prinomex.view.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.weltalix.prinomex.R
import com.weltalix.prinomex.extensions.getStockAsync
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.presenter.MultipleSaleDialogPresenter
import com.weltalix.prinomex.utils.CoroutineExceptionHandlers
import com.weltalix.prinomex.utils.DispatcherCompensation
import com.weltalix.prinomex.utils.OnDismissListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

class SelectProductMultipleSaleDialog : DialogFragment() {

    companion object {
        /**
         * Stores the values under the "amount" and "product" keys that onViewCreated reads back;
         * the cast throws ClassCastException unless the product is Parcelable.
         */
        operator fun invoke(amount: Int, product: Product) =
            SelectProductMultipleSaleDialog().also {
                val bundle = Bundle()
                bundle.putInt("amount", amount)
                bundle.putParcelable("product", product as Parcelable)
                it.arguments = bundle
            }
    }

    /**
     * Koin returns the open scope with the "MultipleSaleDialog" id if there is one, otherwise it
     * creates it; onDismiss closes it, so a later dialog instance gets a new scope.
     */
    private val scopeForSelectProductMultipleSaleDialog: Scope = getKoin().getOrCreateScope(
        "MultipleSaleDialog",
        named("MultipleSaleDialog")
    )

    /**
     * Resolved when the fragment is constructed, so the scope must be able to provide
     * MultipleSaleDialogPresenter at that moment.
     */
    private val presenter: MultipleSaleDialogPresenter =
        scopeForSelectProductMultipleSaleDialog.get<MultipleSaleDialogPresenter>()

    /**
     * The value sent to dismissListener. It stays 0 until the main-thread block sets it, so a
     * dismissal before loading finishes reports 0.
     */
    private var amountWithMultiple = 0

    var dismissListener: OnDismissListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(
            R.layout.multiple_sale_dialog_layout,
            container,
            false
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setTitle(null)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCanceledOnTouchOutside(false)

        val amount = arguments!!.get("amount") as Int
        val product = arguments!!.get("product") as Product
        // Stock and the presenter calls run off the main thread. A failure goes to the shared
        // exception handler, and the main-thread block below never runs, so the views stay
        // unfilled.
        lifecycleScope.launch(
            Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler
        ) {
            val stock = product.getStockAsync()
            val previousAmount = presenter.previousAmount(
                amount,
                product.multipleSale,
                stock
            )
            val nextAmount = presenter.nextAmount(
                amount,
                product.multipleSale,
                stock
            )
            // Setting texts and click listeners has to happen on the main dispatcher.
            withContext(
                DispatcherCompensation.mainDispatcher
            ) {
                view.findViewById<AppCompatTextView>(
                    R.id.multiple_sale_dialog_title
                ).text =
                    getString(
                        R.string.title_invalid_multiple_sale,
                        product.multipleSale
                    )
                view.findViewById<AppCompatTextView>(
                    R.id.multiple_sale_dialog_description
                ).text =
                    getString(
                        R.string.description_invalid_multiple_sale,
                        amount
                    )
                view.findViewById<MaterialButton>(
                    R.id.multiple_sale_dialog_previous_amount
                ).text =
                    getString(
                        R.string.amount,
                        previousAmount
                    )
                view.findViewById<MaterialButton>(
                    R.id.multiple_sale_dialog_next_amount
                ).text =
                    getString(
                        R.string.amount,
                        nextAmount
                    )
                // If the user leaves without pressing a button, the unchanged amount is reported.
                amountWithMultiple = amount
                // When the presenter returns 0 for the next amount, that button is hidden and only
                // the previous amount can be chosen.
                if (nextAmount == 0) {
                    view.findViewById<MaterialButton>(R.id.multiple_sale_dialog_next_amount).visibility =
                        View.GONE
                }
                view.findViewById<MaterialButton>(
                    R.id.multiple_sale_dialog_previous_amount
                ).setOnClickListener {
                    // The chosen value is read back by parsing the button label. This works only
                    // if R.string.amount renders the bare number; otherwise toInt throws
                    // NumberFormatException.
                    amountWithMultiple = view.findViewById<MaterialButton>(
                        R.id.multiple_sale_dialog_previous_amount
                    ).text.toString().toInt()
                    dismiss()
                }
                view.findViewById<MaterialButton>(R.id.multiple_sale_dialog_next_amount)
                    .setOnClickListener {
                        amountWithMultiple = view.findViewById<MaterialButton>(
                            R.id.multiple_sale_dialog_next_amount
                        ).text.toString().toInt()
                        dismiss()
                    }
            }
        }
    }

    /**
     * Runs after a button press and after any other dismissal. The scope is closed before the
     * listener receives the final amount.
     */
    override fun onDismiss(dialog: DialogInterface) {
        scopeForSelectProductMultipleSaleDialog.close()
        dismissListener?.dismissed(
            amountWithMultiple
        )
        super.onDismiss(dialog)
    }
}

/*
 * Shows a dialog that offers quantities fitted to a product's sale multiple and reports the chosen
 * quantity through dismissListener. The companion invoke stores amount and product in the
 * arguments. onViewCreated reads them, loads stock and the presentation on an IO coroutine, then
 * binds on the main thread and wires the previous and next buttons. Tapping either button records
 * its text as the quantity and dismisses. onDismiss closes the Koin scope and notifies the
 * listener.
 */
package com.weltalix.prinomex.framework.presentation.selectProductMultipleSaleDialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.business.OnDismissListener
import com.weltalix.prinomex.data.extensions.getStockAsync
import com.weltalix.prinomex.databinding.MultipleSaleDialogLayoutBinding
import com.weltalix.prinomex.domain.model.MultipleSalePresentation
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

class SelectProductMultipleSaleDialog : DialogFragment() {

    /**
     * Starts at 0 and becomes the requested amount once loading finishes, so a dismissal before
     * that reports 0.
     */
    private var amountWithMultiple = 0

    private lateinit var binding: MultipleSaleDialogLayoutBinding

    /**
     * This scope is created or reused by id when the fragment is constructed, and the presenter
     * below is resolved from it at the same time; onDismiss closes it.
     */
    private val scopeForSelectProductMultipleSaleDialog: Scope = getKoin()
        .getOrCreateScope("MultipleSaleDialog", named("MultipleSaleDialog"))
    private val presenter: MultipleSaleDialogPresenter =
        scopeForSelectProductMultipleSaleDialog.get()

    var dismissListener: OnDismissListener? = null

    companion object {

        operator fun invoke(amount: Int, product: Product): SelectProductMultipleSaleDialog {
            return SelectProductMultipleSaleDialog().apply {
                arguments = Bundle().apply {
                    putInt("amount", amount)
                    putParcelable("product", product)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The feature is requested here, before DialogFragment sets the view as the dialog's content.
        dialog?.setTitle(null)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = MultipleSaleDialogLayoutBinding.inflate(
            LayoutInflater.from(context),
            container,
            false
        ).apply {
            // An empty presentation is bound first so the layout has a value before the loaded one
            // arrives.
            multipleSalePresentation = MultipleSalePresentation()
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.setCanceledOnTouchOutside(false)

        // These keys must match those written in invoke; a missing or differently typed value
        // makes the cast throw.
        val amount = requireArguments().get("amount") as Int
        val product = requireArguments().get("product") as Product

        lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            val productStock = product.getStockAsync()
            // Only used below to hide the next button when no higher quantity is available,
            // signalled by 0.
            val nextAmount = presenter.nextAmount(amount, product.multipleSale, productStock)

            presenter.loadMultipleSalePresentation(
                product, amount

            ).also { multipleSalePresentation ->
                withContext(Dispatchers.Main) {
                    binding.run {
                        setMultipleSalePresentation(multipleSalePresentation)
                        executePendingBindings()
                        // Until a button is tapped, the quantity reported on dismiss is the
                        // original request.
                        amountWithMultiple = amount

                        if (nextAmount == 0) {
                            multipleSaleDialogNextAmount.visibility = View.GONE
                        }

                        multipleSaleDialogPreviousAmount.setOnClickListener {
                            onClick(multipleSaleDialogPreviousAmount.text.toString())
                        }

                        multipleSaleDialogNextAmount.setOnClickListener {
                            onClick(multipleSaleDialogNextAmount.text.toString())
                        }
                    }
                }
            }
        }
    }

    private fun onClick(amountInString: String) {
        // The button text must parse as an integer, or toInt throws NumberFormatException.
        amountWithMultiple = amountInString.toInt()
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The scope that supplied the presenter is released before the listener is notified.
        scopeForSelectProductMultipleSaleDialog.close()
        dismissListener?.dismissed(amountWithMultiple)
        super.onDismiss(dialog)
    }

}

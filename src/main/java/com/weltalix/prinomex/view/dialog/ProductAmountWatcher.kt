/*
 * Reacts to edits of the product dialog's amount field. Only onTextChanged does work: each
 * non-empty change recomputes the displayed total through the dialog. It then sends the new
 * amount, with the escalated id, to OrderInProgress. Once that job ends, it notifies observers of
 * the standalone product.
 */
package com.weltalix.prinomex.view.dialog

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputEditText
import com.weltalix.prinomex.R
import com.weltalix.prinomex.model.OrderInProgress
import com.weltalix.prinomex.utils.event.ObservableUtils
import com.weltalix.prinomex.view.product.CatalogProductView

class ProductAmountWatcher(
    private val binder: ProductInfoBinder,
    private val sellingPrice: Double?,
    private val productAmount: TextInputEditText
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // A cleared field is skipped, so neither the total nor the order amount changes; the
        // amount is re-read from the field rather than from s.
        s?.takeIf { it.isNotEmpty() }?.apply {
            binder.loader.dialog.calculateTotal(
                sellingPrice!!,
                binder.loader.dialog.view?.findViewById<CatalogProductView>(R.id.productView)!!.productTotalValueView!!
            )
            OrderInProgress.changeItemAmountAsync(
                binder.product.productId,
                productAmount.text.toString().toInt(),
                escalatedId = binder.escalatedId
            ).invokeOnCompletion {
                // Runs on any completion of the job, whether it succeeded, failed or was
                // cancelled.
                ObservableUtils.notifyStandaloneProductChanged(binder.product)
            }
        }
    }
}

/*
 * A completion handler that refreshes the offer header on the IO dispatcher and then updates the
 * product's row on the UI thread, whether or not an error is passed.
 */
package com.weltalix.prinomex.view.fragment.offer

import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.model.Product
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChangeProductQtdCompletion(
    private val fragment: OfferManualMultipleBonusFragment,
    private val product: Product
) : (Throwable?) -> Unit {
    override fun invoke(t: Throwable?) {
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            fragment.updateOfferHeaderAsync().await()
            // The row is not updated if the fragment has no activity at that point.
            fragment.activity?.runOnUiThread {
                fragment.adapter.changeItem(product)
            }
        }

    }
}

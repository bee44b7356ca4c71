/*
 * When invoked, fetches the suggested products for one product on the IO dispatcher. It then
 * switches to DispatcherCompensation.mainDispatcher and navigates to the catalog product list,
 * passing those products.
 */
package com.weltalix.prinomex.view.fragment.offer

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.utils.DispatcherCompensation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SuggestedProductsAction(
    private val fragment: OfferManualMultipleBonusFragment,
    private val product: Product
) : Function0<Unit> {
    override fun invoke() {
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            fragment.presenter.getSuggestedProductListAsync(product.productId).also {
                // NavController calls belong on the main thread, so the switch happens only after
                // the fetch has finished off the main thread.
                withContext(DispatcherCompensation.mainDispatcher) {
                    // The suggestions go in as an array, and every other argument of the action is
                    // null or false.
                    fragment.findNavController().navigate(
                        OfferManualMultipleBonusFragmentDirections.actionOfferManualMultipleBonusFragmentToCatalogProductListFragment(
                            it.toTypedArray(), null, false, null, null
                        )
                    )
                }
            }
        }
    }
}

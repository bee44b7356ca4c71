/*
 * Callback that takes a product list and opens the catalog product list screen from the automatic
 * offer screen. The list is passed as an array, together with the subgroup and lucky flag of the
 * product given at construction and a null last argument.
 */
package com.weltalix.prinomex.view.fragment.offer

import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import com.weltalix.prinomex.R
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.utils.DispatcherCompensation
import com.weltalix.prinomex.view.activity.BaseActivity
import kotlinx.coroutines.launch

@Suppress("UnnecessaryVariable")
internal class OpenShowMoreInformationDialogCallback(
    private val fragment: OfferAutomaticFragment,
    private val product: Product
): Function1<List<Product>, Unit> {
    override fun invoke(products: List<Product>) {
        val dialogProducts = products
        // The coroutine belongs to the fragment's lifecycle scope, so it is cancelled if that
        // lifecycle ends before it runs.
        fragment.lifecycleScope.launch(DispatcherCompensation.mainDispatcher) {
            try {
                // The catch sees navigation errors only when runOnUiThread runs the block at once;
                // a posted block throws outside this try. A null activity skips navigation.
                fragment.activity?.runOnUiThread {
                    // The activity must be a BaseActivity containing the R.id.root navigation
                    // host, or this throws.
                    Navigation.findNavController(fragment.activity as BaseActivity, R.id.root).navigate(
                        OfferAutomaticFragmentDirections.actionAutomaticOfferFragmentToCatalogProductListFragment(
                            dialogProducts.toTypedArray(), product.subgroupId, product.lucky, null
                        )
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}

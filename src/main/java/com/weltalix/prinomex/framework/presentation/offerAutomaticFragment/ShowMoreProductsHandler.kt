/*
 * Opens the catalog product list for a given list of products. It launches a main-thread coroutine
 * on the fragment's lifecycle scope and navigates through the root navigation controller. The
 * arguments are the products converted to an array, then the subgroup id and lucky value of the
 * presentation the handler was built with, then null.
 */
package com.weltalix.prinomex.framework.presentation.offerAutomaticFragment

import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import com.weltalix.prinomex.R
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.presentation.baseActivity.BaseActivity
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ShowMoreProductsHandler(
    private val fragment: OfferAutomaticFragment,
    private val productPresentation: ProductPresentation
) : (List<Product>) -> Unit {

    override fun invoke(products: List<Product>) {
        fragment.lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            // If the activity is null or not a BaseActivity, the cast throws inside the coroutine.
            // That exception goes to the handler combined with Dispatchers.Main.
            Navigation
                .findNavController(fragment.activity as BaseActivity, R.id.root)
                .navigate(
                    OfferAutomaticFragmentDirections
                        .actionAutomaticOfferFragmentToCatalogProductListFragment(
                            products.toTypedArray(),
                            productPresentation.productData.product.subgroupId,
                            productPresentation.productData.product.lucky,
                            null
                        )
                )
        }
    }
}

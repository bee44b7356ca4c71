/*
 * Callback that receives suggested products and opens the catalog product list screen showing
 * them. When invoked, it starts a main-thread coroutine on the fragment's lifecycle scope and
 * builds the navigation arguments. These come from the received list, the subgroup id and lucky
 * value of the presentation's product, an empty string, and the fragment's offerId and inclusion
 * type code. A missing activity throws inside the coroutine, which goes to the attached exception
 * handler instead of the caller.
 */
package com.weltalix.prinomex.framework.presentation.forYouFragment

import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.Navigation

import com.weltalix.prinomex.R
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.presentation.baseActivity.BaseActivity
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class SuggestedProductsCallback(private val fragment: ForYouFragment, private val productPresentation: ProductPresentation) :
    (List<Product>) -> Unit {
    /**
     * Only launches the coroutine and returns at once, so navigation happens after invoke has
     * returned.
     */
    override fun invoke(it: List<Product>) {

        //redirecionar para fragmentCatalogProductList exibindo todos os itens com o filtro em memoria.
        fragment.lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {

            fun navigate(target: NavDirections) {
                // Requires the fragment's activity to be a BaseActivity hosting a navigation graph
                // under R.id.root; otherwise the cast or lookup fails.
                fragment.activity?.run {
                    Navigation.findNavController(this as BaseActivity, R.id.root).navigate(target)
                }?: throw NullPointerException("null cannot be cast to non-null type com.weltalix.prinomex.framework.presentation.baseActivity.BaseActivity")
            }

            // The product list is turned into an array before navigation.
            navigate(
                ForYouFragmentDirections.actionForYouFragmentToCatalogProductListFragment(
                    it.toTypedArray(),
                    productPresentation.productData.product.subgroupId,
                    productPresentation.productData.product.lucky,
                    "",
                    externalOfferId = fragment.offerId,
                    inclusionTypeCode = fragment.magicListFragmentInclusionTypeCode.code
                )
            )
        }
    }

}

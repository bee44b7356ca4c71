/*
 * Opens the catalog product list from the cart. It passes the suggested products along with the
 * subgroup and lucky values of the product held in the shared reference.
 */
package com.weltalix.prinomex.framework.presentation.shoppingCartFragment

import androidx.navigation.Navigation
import com.weltalix.prinomex.R
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.framework.presentation.baseActivity.BaseActivity
import kotlin.jvm.internal.Ref

internal class ShowMoreInformationNavigation(
    private val fragment: ShoppingCartFragment,
    private val suggestedProducts: Collection<Product>,
    private val product: Ref.ObjectRef<Product>
) {
    suspend operator fun invoke() {
        try {
            // The flag is set before navigating, so it stays true even when navigation fails.
            fragment.canKeepViewState.set(true)
            // Looks up the controller through the hosting activity's root view rather than through
            // the fragment.
            Navigation.findNavController(
                fragment.activity as BaseActivity,
                R.id.root
            )
                .navigate(
                    ShoppingCartFragmentDirections.actionShoppingCartFragmentToCatalogProductListFragment(
                        suggestedProducts.toTypedArray(),
                        product.element.subgroupId,
                        product.element.lucky,
                        ""
                    )
                )
        } catch (e: Exception) {
            // Any navigation error is printed and otherwise ignored.
            e.printStackTrace()
        }
    }
}

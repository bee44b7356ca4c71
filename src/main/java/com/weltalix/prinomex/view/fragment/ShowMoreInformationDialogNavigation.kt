/*
 * Navigates from the shopping cart to the catalog product list. It passes the suggested products
 * as an array, the product's subgroup id and lucky flag, and null as the last argument.
 */
package com.weltalix.prinomex.view.fragment

import androidx.navigation.Navigation

import com.weltalix.prinomex.R
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.view.activity.BaseActivity

internal class ShowMoreInformationDialogNavigation(
    private val fragment: ShoppingCartFragment,
    private val suggestedProducts: List<Product>,
    private val product: Product
) {

    fun execute() {
        try {
            // The cast to BaseActivity throws if the fragment is detached or hosted by another
            // activity type; the catch below prints that exception, and any navigation error, and
            // swallows it.
            val navController = Navigation.findNavController(
                fragment.activity as BaseActivity,
                R.id.root
            )

            navController.navigate(
                ShoppingCartFragmentDirections
                    .actionShoppingCartFragmentToCatalogProductListFragment(
                        suggestedProducts.toTypedArray(),
                        product.subgroupId,
                        product.lucky,
                        null
                    )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/*
 * Redirects the fragment to one chosen product when its view is clicked.
 */
package com.weltalix.prinomex.view.fragment.catalog

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.model.Product
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class SuggestedProductClickListener(
    private val fragment: CatalogProductFragment,
    private val product: Product
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // selfRedirect runs on the IO dispatcher within the fragment's lifecycle scope, with a
        // list that holds only this product.
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            fragment.selfRedirect(arrayListOf(product))
        }
    }

}

/*
 * Opens an image viewer dialog for one product and inclusion type code, tied to the fragment's
 * lifecycle scope.
 */
package com.weltalix.prinomex.framework.presentation.shoppingCartFragment

import androidx.lifecycle.lifecycleScope

import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.framework.presentation.imageViewerProductDialog.ImageViewerProductDialog

internal class OpenImageViewerProductDialogAction(
    private val fragment: ShoppingCartFragment,
    private val product: Product,
    private val inclusionTypeCode: Int
) : () -> Unit {

    override fun invoke() {
        // requireContext throws if the fragment is not attached.
        ImageViewerProductDialog(fragment.requireContext(), fragment.lifecycleScope, product, inclusionTypeCode).show()
    }
}

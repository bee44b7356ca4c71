/*
 * Shows an image viewer dialog for a product when a view is clicked. The secondary constructor
 * starts an IO coroutine in the fragment's lifecycle scope, which loads the product by id into a
 * field that onClick later reads.
 */
package com.weltalix.prinomex.utils.listener

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.utils.CoroutineExceptionHandlers
import com.weltalix.prinomex.view.dialog.ImageViewerProductDialog
import com.weltalix.prinomex.view.fragment.BaseFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OnClickListenerImageProductDetail(private val baseFragment: BaseFragment): View.OnClickListener  {

    private var productId : String = ""

    private val productRepository = ProductRepositoryProvider().productRepository

    private var product : Product? = null

    constructor(baseFragment: BaseFragment, productId: String) : this(baseFragment) {
        this.productId = productId
        baseFragment.lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
            product = productRepository.getByIdAsync(productId)
        }
    }

    override fun onClick(v: View?) {
        // Clicks that come before the load finishes do nothing, because product is still null. The
        // same holds for any instance built with only the fragment.
        product?.let {
            ImageViewerProductDialog(
                baseFragment,
                it
            ).show()
        }
    }
}

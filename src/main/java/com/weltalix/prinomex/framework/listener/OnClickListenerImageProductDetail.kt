/*
 * Opens an image viewer dialog for one product when the attached view is clicked. The secondary
 * constructor starts a background load of the product by id and subsidiary on the fragment's
 * lifecycle scope, and onClick opens the dialog only after that load has assigned the product.
 * Clicks that arrive before the load finishes, or after it throws, are ignored.
 */
package com.weltalix.prinomex.framework.listener

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.repository.ProductRepositoryImpl
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.presentation.imageViewerProductDialog.ImageViewerProductDialog
import com.weltalix.prinomex.sealedClasses.InclusionTypeCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * A listener built with only this primary constructor never starts a load, so its clicks never
 * show the dialog.
 */
class OnClickListenerImageProductDetail(private val baseFragment: Fragment) : View.OnClickListener {

    private var productId: String = ""
    private val productRepository = object : KoinComponent {
        val productRepository by inject<ProductRepositoryImpl>()
    }.productRepository
    private val globalValueUtils = object : KoinComponent {
        val globalValueUtils by inject<GlobalValueUtils>()
    }.globalValueUtils


    /**
     * If getByIdAsync throws, this field is never assigned, and the isInitialized check in onClick
     * keeps every click a no-op.
     */
    private lateinit var product: Product


    constructor(baseFragment: Fragment, productId: String) : this(baseFragment) {
        this.productId = productId
        // Loads the product in the background so the dialog can be shown on click
        baseFragment.lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            product = productRepository.getByIdAsync(productId, globalValueUtils.getSafeSubsidiaryId())
        }
    }

    override fun onClick(v: View?) {
        if (this::product.isInitialized) {
            ImageViewerProductDialog(baseFragment.requireContext(), baseFragment.lifecycleScope, product, InclusionTypeCode.Default.code).show()
        }
    }

}

/*
 * Handles a click by asking ObservableUtils, inside safeRunOnUiThread, to show a product detail
 * dialog for the stored presentation, handing over the callback that receives suggested products.
 * The secondary constructor used decides which value is stored before any click arrives.
 */
package com.weltalix.prinomex.framework.listener

import android.view.View
import com.weltalix.prinomex.domain.event.ObservableUtils
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation
import com.weltalix.prinomex.utils.extensions.safeRunOnUiThread

class OnClickListenerTitleProductShowMoreInformation(private val showSuggestedProducts: (List<Product>) -> Unit) :
    View.OnClickListener {

    private var productId: String = ""
    /**
     * Set only by the presentation constructor; while it stays null, a click does nothing.
     */
    private var productPresentation: ProductPresentation? = null

    constructor(
        product: ProductPresentation,
        showSuggestedProducts: (List<Product>) -> Unit
    ) : this(showSuggestedProducts) {
        this.productPresentation = product
    }


    constructor(productId: String, showSuggestedProducts: (List<Product>) -> Unit) : this(
        showSuggestedProducts
    ) {
        this.productId = productId
    }


    override fun onClick(v: View?) {
        // The dialog request runs through safeRunOnUiThread rather than directly in onClick.
        safeRunOnUiThread {
            productPresentation?.let {
                ObservableUtils.notifyShowDialogDetailProduct(
                    productPresentation = it,
                    showSuggestedProducts = showSuggestedProducts
                )
            }
        }
    }
}

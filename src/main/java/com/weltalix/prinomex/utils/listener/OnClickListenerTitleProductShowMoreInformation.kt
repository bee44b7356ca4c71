/*
 * Turns a click into a request to ObservableUtils for a product detail dialog. The product is
 * given either as an object or as only its id, together with a callback that receives suggested
 * products.
 */
package com.weltalix.prinomex.utils.listener

import android.os.Handler
import android.os.Looper
import android.view.View
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.utils.event.ObservableUtils

class OnClickListenerTitleProductShowMoreInformation (private val showSuggestedProducts:  (List<Product>) -> Unit): View.OnClickListener  {

    private var productId : String = ""
    private var product : Product? = null

    constructor(product: Product, showSuggestedProducts:  (List<Product>) -> Unit) : this(showSuggestedProducts) {
        this.product = product
    }

    constructor(productId: String, showSuggestedProducts:  (List<Product>) -> Unit) : this(showSuggestedProducts) {
        this.productId = productId
    }

    override fun onClick(v: View?) {
        // Posting to the main looper runs the notification on the UI thread, after the current
        // click handling has returned.
        Handler(Looper.getMainLooper()).post {
            ObservableUtils.notifyShowDialogDetailProduct(product,productId,showSuggestedProducts, true)
        }
    }
}

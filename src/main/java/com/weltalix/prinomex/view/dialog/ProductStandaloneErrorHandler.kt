/*
 * Runs on the UI thread when product loading ends. A non-null throwable shows the wrong-barcode
 * message and dismisses the dialog. With or without an error, the product view's shimmer is
 * stopped and hidden.
 */
package com.weltalix.prinomex.view.dialog

import com.weltalix.prinomex.R
import com.weltalix.prinomex.view.product.CatalogProductView

class ProductStandaloneErrorHandler(private val dialog: ProductStandaloneDialog) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        dialog.activity?.runOnUiThread {
            throwable?.let {
                dialog.viewUtils.showMessage(
                    R.string.wrong_barcode_exception_msg,
                    R.string.generic_error_title
                )
                dialog.dismiss()
            }
            dialog.view!!.findViewById<CatalogProductView>(R.id.productView)?.stopShimmer()
            dialog.view!!.findViewById<CatalogProductView>(R.id.productView)?.hideShimmer()
        }
    }
}

/*
 * Shows the important-product-not-added dialog on the given transaction, passing a copy of the
 * products and the current inclusion type code. When the dialog reports confirmation, the fragment
 * redirects itself with the product list the dialog returns.
 */
package com.weltalix.prinomex.framework.presentation.catalogProductFragment

import androidx.fragment.app.FragmentTransaction
import com.weltalix.prinomex.business.OnDismissListener
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.framework.presentation.importantProductNotAddedDialog.ImportantProductNotAddedDialog

internal fun CatalogProductFragment.showImportantProductNotAdded(
    productList: MutableList<Product>,
    transaction: FragmentTransaction?
){
    // A null transaction means no dialog is shown.
    transaction?.also {
        ImportantProductNotAddedDialog.invoke(
            ArrayList(productList),
            object : OnDismissListener {
                override fun dismissed(vararg args: Any?) {
                    // A first argument equal to true triggers selfRedirect with the second
                    // argument cast to a product list; any other first argument does nothing.
                    if (args[0] == true) this@showImportantProductNotAdded.selfRedirect(
                        args[1] as ArrayList<Product>
                    )
                }
            },
            getCurrentInclusionTypeCode()
        ).show(it, ImportantProductNotAddedDialog::class.java.simpleName)
    }
}

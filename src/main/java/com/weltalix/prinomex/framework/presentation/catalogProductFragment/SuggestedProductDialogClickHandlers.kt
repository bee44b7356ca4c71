/*
 * Handles a tap on a suggested product. It pauses the fragment's timer, then builds a
 * SuggestedProductDialog from the tapped product and the adapter's current items. It shows the
 * dialog through the fragment's child fragment manager. On dismissal, any chosen products are
 * passed to selfRedirect, and the timer is configured again.
 */
package com.weltalix.prinomex.framework.presentation.catalogProductFragment

import androidx.fragment.app.Fragment
import com.weltalix.prinomex.business.OnDismissListener
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.framework.presentation.suggestedProductDialog.SuggestedProductDialog
import com.weltalix.prinomex.utils.LoggerUtil
import com.weltalix.prinomex.utils.extensions.safeRun
import com.weltalix.prinomex.utils.extensions.toWeakReference

internal class SuggestedProductDialogClickHandlers(
    val outer: SuggestedProductAdapterFactory
)  : SuggestedProductViewHolderClickHandlers {
    override fun itemClicked(product: Product) {
        safeRun {
            val fragment = this.outer.fragment
            // Built lazily, on first use when the dialog is created. It is a weak reference, so
            // the dialog holding it does not by itself keep the fragment in memory.
            val fragmentRef by lazy { (fragment as Fragment).toWeakReference() }
            LoggerUtil.printlnInDebug("CatalogProductFragment - SuggestedProductViewHolderClickHandlers - itemClicked")

            // The timer is stopped while the dialog is open and restarted in the dismiss callback.
            fragment.timer.cancel()

            val dialog = SuggestedProductDialog.invoke(object: OnDismissListener {
                override fun dismissed(vararg args: Any?) {
                    // args[0] tells whether products were chosen, args[1] carries them
                    if (args[0] == true) {
                        // Only the ArrayList type is checked at runtime; the element type is not.
                        @Suppress("UNCHECKED_CAST")
                        fragment.selfRedirect(args[1] as ArrayList<Product>)
                    }

                    // Runs on every dismissal, chosen or not, so the timer always resumes.
                    fragment.configureTimer("CatalogProductFragment - SuggestedProductViewHolderClickHandlers - itemClicked - OnDismissListener")
                }
            }, fragment.suggestedProductAdapter.items, product, fragmentRef, fragment.getCurrentInclusionTypeCode())

            // Wrapped separately so a failure to show the dialog does not escape the click
            // handler.
            safeRun { dialog.show(fragment.childFragmentManager.beginTransaction(), SuggestedProductDialog::class.java.simpleName) }
        }
    }
}

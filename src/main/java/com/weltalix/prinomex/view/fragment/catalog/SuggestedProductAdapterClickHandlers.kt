/*
 * Opens a confirmation dialog for a tapped suggested product and pauses the fragment's auto-scroll
 * timer while the dialog is shown. The dismiss callback redirects only on confirmation, and it
 * restarts the timer in both cases.
 */
package com.weltalix.prinomex.view.fragment.catalog

import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.utils.OnDismissListener
import com.weltalix.prinomex.utils.interfaces.click_handlers.SuggestedProductViewHolderClickHandlers
import com.weltalix.prinomex.view.dialog.SuggestedProductDialog

internal class SuggestedProductAdapterClickHandlers(private val initializer: SuggestedProductAdapterInitializer) :
    SuggestedProductViewHolderClickHandlers {
    override fun itemClicked(product: Product) {
        // The timer is cancelled before the dialog appears so that the list does not advance
        // behind it.
        initializer.fragment.timer.cancel()
        SuggestedProductDialog(
            object : OnDismissListener {
                override fun dismissed(vararg args: Any?) {
                    // args[0]: whether the user confirmed, args[1]: the products to redirect with
                    if (args[0] == true) {
                        // This is an unchecked cast, so the dialog must pass an ArrayList of
                        // Product as the second argument.
                        initializer.fragment.selfRedirect(args[1] as ArrayList<Product>)
                    }
                    // This runs after either outcome, so the timer restarts even when the user
                    // declines.
                    initializer.fragment.configureTimer()
                }
            },
            initializer.fragment.suggestedProductAdapter.items,
            product,
            initializer.fragment
        ).show(
            initializer.fragment.childFragmentManager.beginTransaction(),
            SuggestedProductDialog::class.java.simpleName
        )
    }
}

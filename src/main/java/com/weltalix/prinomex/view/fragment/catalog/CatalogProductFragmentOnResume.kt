/*
 * Prepares the catalog product screen each time it is invoked: it resets two fields on the owner
 * fragment, may start a background check for important products not yet added, and then clears
 * leftover overlay views. The check runs on the IO dispatcher and switches to the main dispatcher
 * only when it finds products, which it shows in an ImportantProductNotAddedDialog. The dialog's
 * dismiss listener passes the user's chosen products back through owner.selfRedirect. The cleanup
 * after the launch does not wait for the check.
 */
package com.weltalix.prinomex.view.fragment.catalog

import android.view.View
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.extensions.getMockView
import com.weltalix.prinomex.extensions.hideSearchView
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.utils.DispatcherCompensation
import com.weltalix.prinomex.utils.LoggedUser
import com.weltalix.prinomex.utils.OnDismissListener
import com.weltalix.prinomex.view.activity.MenuActivity
import com.weltalix.prinomex.view.dialog.ImportantProductNotAddedDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class CatalogProductFragmentOnResume(
    private val owner: CatalogProductFragment
) : Function0<Unit> {
    override fun invoke() {
        owner.allowedExecuteOnQueryTextChange = false
        owner.currentItemPosition = null

        // The check needs all three conditions: no offer redirect in progress, selling enabled for
        // the logged user, and the global important-products setting on. If any is false, the
        // dialog is skipped but the cleanup below still runs.
        if (!owner.redirectingToOffer && LoggedUser.sellingEnabled &&
            owner.globalValueUtils.seeImportantProducts
        ) {
            // The activity is captured before launching, so the later main-thread block works with
            // this reference, which may be null.
            val fragmentActivity = owner.activity
            // The transaction is begun on the main thread once the check returns; if the activity
            // is gone or its state is already saved, no dialog is shown.

            // Launched in the fragment's lifecycle scope, so the check is cancelled when the
            // fragment is destroyed.
            owner.lifecycleScope.launch(Dispatchers.IO) {
                // subgroupId is read when the coroutine runs, not when it is launched.
                val notAddedProducts = owner.presenter.checkImportantProductNotAddedAsync(owner.subgroupId)
                // An empty result shows nothing and never switches to the main dispatcher.
                if (notAddedProducts.isNotEmpty()) {
                    withContext(DispatcherCompensation.mainDispatcher) {
                        fragmentActivity?.supportFragmentManager?.takeUnless { it.isStateSaved }
                            ?.beginTransaction()?.let {
                            // The dialog gets its own ArrayList copy of the result.
                            ImportantProductNotAddedDialog.invoke(
                                ArrayList(notAddedProducts),
                                object : OnDismissListener() {
                                    override fun dismissed(vararg args: Any?) {
                                        // The dismissal arguments are positional. Only a first
                                        // argument equal to true continues, and index 1 is then
                                        // cast to the product list.
                                        if (args[0] == true) {
                                            @Suppress("UNCHECKED_CAST")
                                            val products = args[1] as ArrayList<Product>
                                            owner.selfRedirect(products)
                                        }
                                    }
                                }
                            ).show(it, ImportantProductNotAddedDialog::class.java.simpleName)
                        }
                    }
                }
            }
        }

        // Any exception from cancelling the timer or from the cast and visibility change is
        // swallowed, so the hiding steps below always run.
        try {
            owner.timer.cancel()
            (owner.activity as? MenuActivity)?.bottomMockView?.visibility = View.VISIBLE
        } catch (ignore: Exception) {
        }

        owner.activity?.hideSearchView()
        // This hides the bottom views that CatalogProductFragmentViewModeAction also hides before
        // a mode change.
        owner.bottomViewUtils.hideAll(owner.activity)
        owner.activity?.getMockView()?.let { mockView ->
            // Copy the children first; removing while iterating would skip views
            mockView.children.toList().forEach {
                mockView.removeView(it)
            }
        }
    }
}

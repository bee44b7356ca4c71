/*
 * Reacts to an order being closed by showing a titled message dialog. When the user taps the
 * dialog's button, it refreshes the bottom view, moves the navigation to the user data tab, flags
 * client data for reload and finishes the host activity.
 */
package com.weltalix.prinomex.framework.presentation.shoppingCartFragment

import android.app.Activity
import android.content.DialogInterface
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.presentation.menuActivity.MenuActivity
import com.weltalix.prinomex.utils.extensions.safeRunOnUiThread

internal class OnOrderClosedEventHandler(
    private val fragment: ShoppingCartFragment,
    private val message: String
) : (Throwable?) -> Unit {

    override fun invoke(throwable: Throwable?) {
        safeRunOnUiThread {
            fragment.viewUtils.showMessage(message, fragment.getString(R.string.order_closed_title) , DialogInterface.OnClickListener { _, _ ->
                fragment.refreshCloseBottomViewData()
                safeRunOnUiThread {
                    (fragment.activity as? MenuActivity)?.findViewById<BottomNavigationView>(R.id.navigation)
                        ?.let { it.selectedItemId = R.id.userDataFragment }

                    try {
                        // The reload flag and RESULT_OK are set before finishing, so the caller
                        // can still see them.
                        fragment.globalValueUtils.needReloadAllDataInSelectionClientFragment = true
                        fragment.activity?.setResult(Activity.RESULT_OK)
                        // If menuActivity is null, the call chain yields null and the host
                        // activity is finished directly.
                        fragment.menuActivity?.finishMenuActivity() ?: fragment.activity?.finish()
                    } catch (ex: java.lang.Exception) {
                        ex.printStackTrace()
                    }
                }
            })
        }
        // This runs right after the dialog is requested, without waiting for a tap, so the bottom
        // view refreshes twice.
        fragment.refreshCloseBottomViewData()
    }
}

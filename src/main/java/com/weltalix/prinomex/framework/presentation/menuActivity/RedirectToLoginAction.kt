/*
 * Stores the sync fragment id as the Koin property redirectTo, in string form, and then finishes
 * the menu activity.
 */
package com.weltalix.prinomex.framework.presentation.menuActivity

import com.weltalix.prinomex.R
import com.weltalix.prinomex.utils.extensions.safeRun
import org.koin.android.ext.android.getKoin

class RedirectToLoginAction(private val activity: MenuActivity) : Function0<Unit> {
    override fun invoke() {
        safeRun {
            activity.getKoin().setProperty("redirectTo", R.id.syncFragment.toString())
            activity.finishMenuActivity()
        }
    }
}

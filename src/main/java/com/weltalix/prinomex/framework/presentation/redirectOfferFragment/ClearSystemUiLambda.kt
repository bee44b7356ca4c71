/*
 * A callable that sets the activity window's system UI visibility flags to zero, skipping a null
 * window or decor view.
 */
package com.weltalix.prinomex.framework.presentation.redirectOfferFragment

import com.weltalix.prinomex.framework.presentation.menuActivity.MenuActivity

class ClearSystemUiLambda(private val activity: MenuActivity) : () -> Unit {
    override fun invoke() {
        activity.window?.decorView?.systemUiVisibility = 0
    }

}

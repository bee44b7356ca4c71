/*
 * A Runnable that sets the menu activity's bottom mock view to GONE, so it takes no layout space.
 */
package com.weltalix.prinomex.view.fragment.catalog

import android.view.View

import com.weltalix.prinomex.view.activity.MenuActivity

class HideBottomMockRunnable(private val menuActivity: MenuActivity) : Runnable {
    override fun run() {
        menuActivity.bottomMockView.visibility = View.GONE
    }
}

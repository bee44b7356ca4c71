/*
 * Runs after the order-closed dialog is confirmed. If the host is a MenuActivity, it first selects
 * the user data tab in the bottom navigation, then it finishes the activity with RESULT_OK.
 */
package com.weltalix.prinomex.view.fragment

import android.app.Activity

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.weltalix.prinomex.R
import com.weltalix.prinomex.view.activity.MenuActivity

internal class OrderClosedActivityFinisher(
    private val fragment: ShoppingCartFragment
): Runnable {

    override fun run() {
        (fragment.activity as? MenuActivity)?.let {
            it.findViewById<BottomNavigationView>(R.id.menu)?.selectedItemId = R.id.userDataFragment
        }

        // If the fragment is detached, the safe calls skip both steps; any exception they throw is
        // printed, not rethrown.
        try {
            fragment.activity?.setResult(Activity.RESULT_OK)
            fragment.activity?.finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/*
 * Handles the back press on the order list screen. When the "orders" list is shown and no client
 * is checked, the press collapses the toggled list and stays on the screen. Otherwise it resets
 * the fragment's filters, removes four saved keys from the "vendas" preferences and navigates up.
 */
package com.weltalix.prinomex.framework.presentation.orderListFragment

import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController

import com.weltalix.prinomex.utils.extensions.safeRun

import java.lang.ref.WeakReference

class BackPressedCallback(
    private val owner: OrderListFragment,
    private val fragmentReference: WeakReference<OrderListFragment>,
    enabled: Boolean,
) : OnBackPressedCallback(enabled) {

    override fun handleOnBackPressed() {
        safeRun {
            // Both conditions must hold to stay on the screen. A checked client, or any other
            // list, leads to leaving.
            if (owner.whichListIsLoaded() == "orders" && !owner.isCheckedClientSelected) {
                owner.setVisibilityToggleRecyclers(false)
                owner.isToggleList = false
                owner.showTextEmptyList()
            } else {
                // If the weak reference has been cleared, this branch does nothing for this press.
                val currentFragment = fragmentReference.get()
                if (currentFragment != null) {
                    try {
                        currentFragment.resetFilters(false)
                        // The chain yields a nullable editor, so the let guard skips removal when
                        // the activity is gone.
                        fragmentReference.get()?.activity?.getSharedPreferences("vendas", 0)?.edit()
                            .apply {
                                this?.let {
                                    it.remove("openClientIds")
                                    it.remove("listPosition")
                                    it.remove("isCheckedClientSelected")
                                    it.remove("currentFilterSpinner")
                                    it.apply()
                                }
                            }
                        currentFragment.findNavController()
                            .navigateUp()
                    } catch (e: Exception) {
                        // An exception from resetting, editing or navigating is printed rather
                        // than rethrown, so the press ends quietly.
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}

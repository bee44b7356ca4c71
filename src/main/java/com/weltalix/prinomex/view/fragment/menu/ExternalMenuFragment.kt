/*
 * Base for menu screens shown inside a menu activity. On creation it passes the bottom
 * navigation's selected item to pushOnDestinationStack and shows the order quality indicator in
 * the action bar. On each start it resets the bread crumbs, and on each resume it sets the bar
 * title. Back presses unwind menuDestinationStack one tab at a time, then leave the menu through
 * navigation.
 */
package com.weltalix.prinomex.view.fragment.menu

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import com.weltalix.prinomex.R
import com.weltalix.prinomex.extensions.getFilterBar
import com.weltalix.prinomex.view.activity.BaseActivity
import com.weltalix.prinomex.view.activity.MenuActivity
import com.weltalix.prinomex.view.fragment.MainMenuBaseFragment
import com.weltalix.prinomex.view.utils.FilterBar
import com.weltalix.prinomex.view.utils.OrderQualityIndicatorView
import java.lang.ref.WeakReference

abstract class ExternalMenuFragment : MainMenuBaseFragment() {

    /**
     * The back callback reaches the fragment only through this reference and does nothing once it
     * has been cleared.
     */
    private val thisReference: WeakReference<MainMenuBaseFragment> by lazy {
        WeakReference<MainMenuBaseFragment>(this)
    }

    override fun onResume() {
        super.onResume()

        (activity as BaseActivity).supportActionBar?.apply {
            customView?.findViewById<TextView>(jsl.barcodlib.R.id.title)?.text =
                context?.getString(R.string.menu_activity_screen_title)
        }
    }

    override fun getBackPressedCallback(): OnBackPressedCallback = OnBackPressedCallbackImp(
        true
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the activity, the menu, the selected id or the matching item is null, nothing is
        // pushed.
        this
            .menuActivity
            ?.bottomNavigationMenu
            ?.selectedItemId?.let {
                this
                    .menuActivity
                    ?.bottomNavigationMenu
                    ?.menu
                    ?.findItem(it)
            }?.let {
                pushOnDestinationStack(it)
            }

        (activity as? BaseActivity)?.apply {
            supportActionBar?.customView?.findViewById<OrderQualityIndicatorView>(R.id.orderQualityIndicatorView)?.visibility =
                View.VISIBLE
        }
    }

    override fun onStart() {
        // The bread crumbs are cleared before the superclass start logic runs.
        this.menuActivity?.breadCrumbsView?.reset()
        super.onStart()
    }

    inner class OnBackPressedCallbackImp(enable: Boolean) : OnBackPressedCallback(enable) {
        override fun handleOnBackPressed() {

            // The top entry is the current tab. With a stack of [A, B], B is dropped, then A is
            // popped and reselected. With [A], the stack is empty after the first pop, so
            // navigation goes up instead.
            thisReference.get()?.apply {
                // Drop the current destination, then go back to the previous one if any
                if (menuDestinationStack != null && !menuDestinationStack!!.empty()) {
                    menuDestinationStack?.pop()
                }

                if (menuDestinationStack != null && !menuDestinationStack!!.empty()) {
                    resetFilters(false)

                    (this@ExternalMenuFragment.activity as? MenuActivity)
                        ?.bottomNavigationMenu.let {
                            it?.selectedItemId = menuDestinationStack?.pop()!!.itemId
                        }
                } else {
                    this@ExternalMenuFragment.findNavController().navigateUp()
                }
            }
        }
    }

    /**
     * This is null when the host activity is not a MenuActivity.
     */
    val filterBar: FilterBar?
        get() = (activity as? MenuActivity)?.getFilterBar()

}

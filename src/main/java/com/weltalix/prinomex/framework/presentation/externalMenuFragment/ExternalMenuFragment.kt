package com.weltalix.prinomex.framework.presentation.externalMenuFragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.extensions.getFilterBar
import com.weltalix.prinomex.framework.presentation.baseActivity.BaseActivity
import com.weltalix.prinomex.framework.presentation.filterBar.FilterBar
import com.weltalix.prinomex.framework.presentation.mainMenuBaseFragment.MainMenuBaseFragment
import com.weltalix.prinomex.framework.presentation.menuActivity.MenuActivity
import java.lang.ref.WeakReference

/**
 * A generic class for menu fragments that are part of a bigger flow. Due to that it;
 *   - pushes the currently selected bottom menu item onto the menu destination stack when created;
 *   - overrides the default behavior of back navigation;
 *   - on back, it selects the previous menu item of the stack, or navigates up when there is none left;
 */
abstract class ExternalMenuFragment : MainMenuBaseFragment() {

    override fun onResume() {
        super.onResume()

        (activity as BaseActivity).supportActionBar?.let { supportActionBar ->
            supportActionBar.customView?.let { viewInsideToolbar ->
                viewInsideToolbar.findViewById<TextView>(R.id.title)?.let { title ->
                    title.text = context?.getString(R.string.menu_activity_screen_title)
                }
            }
        }
    }

    /**
     * Enabled from creation, so this fragment always intercepts back presses.
     */
    override fun getBackPressedCallback(): OnBackPressedCallback = OnBackPressedCallbackImp(true)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Records which bottom menu item was active when this fragment opened, so back can return
        // to it; nothing is pushed without a selection.
        val selectedBarMenuId = menuActivity?.bottomNavigationMenu?.selectedItemId
        if (selectedBarMenuId != null) {
            menuActivity?.bottomNavigationMenu?.menu?.findItem(selectedBarMenuId)?.let {
                pushOnDestinationStack(it)
            }
        }

        (activity as? BaseActivity)?.supportActionBar?.customView?.findViewById<OrderQualityIndicatorView>(R.id.orderQualityIndicatorView)?.visibility = View.VISIBLE
    }

    override fun onStart() {
        // Breadcrumbs are cleared before the base start logic runs.
        menuActivity?.breadCrumbsView?.reset()
        super.onStart()
    }

    val filterBar: FilterBar?
        get() = (activity as? MenuActivity)?.getFilterBar()

    inner class OnBackPressedCallbackImp(enabled: Boolean) : OnBackPressedCallback(enabled) {
        override fun handleOnBackPressed() {
            // If the fragment has already been collected, back press does nothing.
            thisReference.get()?.let { fragmentReference ->

                if (!fragmentReference.menuDestinationStack.isNullOrEmpty()) {
                    // The first pop drops the entry pushed for the current screen, so the next pop
                    // yields the item to return to.
                    fragmentReference.menuDestinationStack?.pop()
                }
                // With nothing left to go back to inside the menu, back leaves this flow by
                // navigating up instead.
                if (!fragmentReference.menuDestinationStack.isNullOrEmpty()) {
                    fragmentReference.resetFilters(false)
                    (activity as? MenuActivity)?.bottomNavigationMenu?.apply {
                        // Popping here means the item is removed before it is reselected;
                        // reselecting may push it again through onCreate.
                        selectedItemId = fragmentReference.menuDestinationStack!!.pop().itemId
                    }
                } else {
                    findNavController().navigateUp()
                }
            }
        }
    }

    /** Weak reference to this fragment, so the back-press callback does not retain it. */
    private val thisReference: WeakReference<MainMenuBaseFragment> by lazy { WeakReference<MainMenuBaseFragment>(this) }

}

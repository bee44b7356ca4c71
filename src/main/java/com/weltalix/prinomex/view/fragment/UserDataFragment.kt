/*
 * Runs a menu screen whose items each lead to another destination, and shows the current client
 * when one is set. onCreateView hides the host's filter bar and inflates the layout. onViewCreated
 * then points every menu item at this fragment's onClick and either loads the client into the
 * ClientView or hides the home item and client view. onClick matches the clicked view to a
 * navigation action, and the exit item clears the logged user before leaving. getCrumb supplies a
 * breadcrumb that pops back to this screen, and onResume sets the action bar title.
 */
package com.weltalix.prinomex.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.weltalix.prinomex.R
import com.weltalix.prinomex.extensions.filterBar
import com.weltalix.prinomex.utils.CoroutineExceptionHandlers
import com.weltalix.prinomex.utils.LoggedUser
import com.weltalix.prinomex.view.activity.BaseActivity
import com.weltalix.prinomex.view.activity.MenuActivity
import com.weltalix.prinomex.view.fragment.menu.ExternalMenuFragment
import com.weltalix.prinomex.view.utils.ClientView
import com.weltalix.prinomex.view.utils.Crumb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UserDataFragment : ExternalMenuFragment(), View.OnClickListener {

    override fun getCrumb(): Crumb {
        // context!! throws if the fragment is not attached when the crumb is built.
        val crumb = Crumb(context!!)
        crumb.label = crumb.context.getString(R.string.user_data_fragment_crumb_label)
        crumb.setOnClickListener {
            try {
                // With inclusive set to false, popBackStack returns true only if this destination
                // is on the back stack, so resetFilters(false) runs only after a real pop.
                if (findNavController().popBackStack(R.id.userDataFragment, false)) {
                    resetFilters(false)
                }
            } catch (ex: IllegalStateException) {
                ex.printStackTrace()
            }
        }
        return crumb
    }

    override fun onClick(v: View?) {
        try {
            // Each branch looks up a view and compares it with v, so only the exact clicked
            // instance matches. A click from any other view matches no branch and does nothing.
            when (v) {
                requireView().findViewById<LinearLayout>(R.id.home_menu_item) -> {
                    findNavController().navigate(
                        UserDataFragmentDirections.actionUserDataFragmentToCatalogGroupListFragment()
                    )
                }
                requireView().findViewById<LinearLayout>(R.id.my_orders_menu_item) -> {
                    findNavController().navigate(
                        UserDataFragmentDirections.actionUserDataFragmentToOrderListFragment()
                    )
                }
                requireView().findViewById<LinearLayout>(R.id.financial_menu_item) -> {
                    findNavController().navigate(
                        UserDataFragmentDirections.actionUserDataFragmentToFinancialFragment()
                    )
                }
                requireView().findViewById<LinearLayout>(R.id.config_menu_item) -> {
                    findNavController().navigate(
                        UserDataFragmentDirections.actionUserDataFragmentToConfigurationsFragment()
                    )
                }
                requireView().findViewById<LinearLayout>(R.id.reports_menu_item) -> {
                    findNavController().navigate(
                        UserDataFragmentDirections.actionUserDataFragmentToReportsFragment()
                    )
                }
                requireView().findViewById<LinearLayout>(R.id.client_menu_item) -> {
                    activity?.finish()
                }
                requireView().findViewById<LinearLayout>(R.id.exit_menu_item) -> {
                    // Logs the user out and sends them back to the sync screen
                    lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                        this@UserDataFragment.activity?.runOnUiThread {
                            // The logged user is cleared before navigating, so the sync
                            // destination starts with no user set.
                            LoggedUser.clearAll()
                            findNavController().navigate(
                                UserDataFragmentDirections.actionUserDataFragmentToMainActivity(
                                    R.id.syncFragment
                                )
                            )
                            // The activity is finished after the navigation call has been made.
                            this@UserDataFragment.activity?.finish()
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            // Any failure, including requireView throwing once the view is gone, is printed and
            // swallowed.
            ex.printStackTrace()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        (activity as? MenuActivity)?.filterBar?.apply {
            hideFilterBarContainer()
        }
        return inflater.inflate(R.layout.user_data_fragment_layout, container, false)
    }

    /**
     * This must run only after the view exists, because requireView throws before that, so it is
     * called from onViewCreated.
     */
    private fun setMenuOptionsListener() {
        requireView().findViewById<LinearLayout>(R.id.home_menu_item).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.my_orders_menu_item).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.financial_menu_item).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.config_menu_item).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.reports_menu_item).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.exit_menu_item).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.client_menu_item).setOnClickListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setMenuOptionsListener()
        // When the client is null, the run branch hides the home item and the client view.
        globalValueUtils.client?.apply {
            lifecycleScope.launch {
                // The client is read again inside the coroutine, so a client cleared in the
                // meantime is skipped.
                globalValueUtils.client?.let {
                    requireView().findViewById<ClientView>(R.id.user_data_client_view).setItemAsync(it)
                }
            }
        } ?: run {
            requireView().findViewById<LinearLayout>(R.id.home_menu_item).visibility = View.GONE
            requireView().findViewById<ClientView>(R.id.user_data_client_view).visibility = View.GONE
        }

    }

    override fun onResume() {
        super.onResume()
        (activity as BaseActivity).supportActionBar?.customView?.apply {
            // The title id comes from jsl.barcodlib's R. If no such view exists, the text is not
            // set.
            findViewById<TextView>(jsl.barcodlib.R.id.title)?.text =
                this@UserDataFragment.context?.getString(R.string.bottom_navigation_menu_main_menu)
        }
    }
}

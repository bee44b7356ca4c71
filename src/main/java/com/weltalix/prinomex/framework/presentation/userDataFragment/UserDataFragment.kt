/*
 * Shows the user menu screen: a list of menu rows and, when a client is selected, that client's
 * details. Once the view exists, every row is given this fragment as its click listener. onClick
 * then finds out which row was tapped and navigates, finishes the activity, or logs out. The
 * client details are loaded off the main thread and written into the client view on the main
 * thread. When there is no client, the home row and the client view are hidden instead. The
 * breadcrumb pops the back stack to this screen.
 */
package com.weltalix.prinomex.framework.presentation.userDataFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.LoggedUser
import com.weltalix.prinomex.domain.usecase.client.LoadClientPresentationUseCase
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.extensions.clearAutoLoginPreference
import com.weltalix.prinomex.framework.extensions.getFilterBar
import com.weltalix.prinomex.framework.presentation.baseActivity.BaseActivity
import com.weltalix.prinomex.framework.presentation.breadCrumbs.Crumb
import com.weltalix.prinomex.framework.presentation.clientView.NewClientView
import com.weltalix.prinomex.framework.presentation.externalMenuFragment.ExternalMenuFragment
import com.weltalix.prinomex.framework.presentation.menuActivity.MenuActivity
import com.weltalix.prinomex.framework.presentation.notificationsFragment.NotificationsFragmentArgs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.android.ext.android.inject

/**
 * All eight menu rows share the single onClick below instead of each having its own lambda.
 */
class UserDataFragment : ExternalMenuFragment(), View.OnClickListener {
    /**
     * Resolved through Koin on first access.
     */
    private val loadClientPresentationUseCase: LoadClientPresentationUseCase by inject()

    override fun onClick(v: View?) {
        try {
            // Each branch looks its row up again and compares it with v; only the first match
            // runs, and a view that is none of these rows does nothing.
            when (v) {
                requireView().findViewById<LinearLayout>(R.id.home_menu_item) -> {
                    findNavController().navigate(UserDataFragmentDirections.actionUserDataFragmentToCatalogGroupListFragment())
                }
                requireView().findViewById<LinearLayout>(R.id.my_orders_menu_item) -> {
                    findNavController().navigate(UserDataFragmentDirections.actionUserDataFragmentToOrderListFragment())
                }
                requireView().findViewById<LinearLayout>(R.id.financial_menu_item) -> {
                    findNavController().navigate(UserDataFragmentDirections.actionUserDataFragmentToFinancialFragment(null))
                }
                requireView().findViewById<LinearLayout>(R.id.config_menu_item) -> {
                    findNavController().navigate(UserDataFragmentDirections.actionUserDataFragmentToConfigurationsFragment())
                }
                requireView().findViewById<LinearLayout>(R.id.reports_menu_item) -> {
                    findNavController().navigate(UserDataFragmentDirections.actionUserDataFragmentToReportsFragment())
                }
                requireView().findViewById<LinearLayout>(R.id.notifications_menu_item) -> {
                    // Passes the current client's id as the argument bundle, or null when no
                    // client is set.
                    findNavController().navigate(R.id.notificationsFragment, NotificationsFragmentArgs(globalValueUtils.client?.clientId).toBundle())
                }
                requireView().findViewById<LinearLayout>(R.id.client_menu_item) -> {
                    // If the left side yields null, the host activity is finished directly.
                    menuActivity?.finishMenuActivity() ?: activity?.finish()
                }
                requireView().findViewById<LinearLayout>(R.id.exit_menu_item) -> {
                    // Runs right away on the click, before the logout coroutine starts.
                    activity?.clearAutoLoginPreference()
                    // The try block only covers the launch call, so failures inside the coroutine
                    // go to the exception handler and not to the catch below.
                    lifecycleScope.launch(
                        Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler
                    ) {
                        // Runs before the navigation, so clearing is done by the time the main
                        // activity is opened with syncFragment as its argument.
                        LoggedUser.clearAll()
                        findNavController().navigate(
                            UserDataFragmentDirections.actionUserDataFragmentToMainActivity(
                                R.id.syncFragment
                            )
                        )
                        (menuActivity?.finishMenuActivity() ?: activity?.finish())
                    }
                }
            }
        } catch (e: Exception) {
            // Covers requireView failing when there is no view, and navigation failures such as a
            // repeated tap after the destination has changed; the click is then dropped.
            e.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (activity as? MenuActivity)?.getFilterBar()?.hideFilterBarContainer()
        return inflater.inflate(R.layout.user_data_fragment_layout, container, false)
    }

    /**
     * Uses requireView, so this must run only after the view is created; onViewCreated calls it.
     */
    private fun setMenuOptionsListener() {
        requireView().findViewById<LinearLayout>(R.id.home_menu_item).also {
            it.setOnClickListener(this)
        }
        requireView().findViewById<LinearLayout>(R.id.my_orders_menu_item).also {
            it.setOnClickListener(this)
        }
        requireView().findViewById<LinearLayout>(R.id.financial_menu_item).also {
            it.setOnClickListener(this)
        }
        requireView().findViewById<LinearLayout>(R.id.config_menu_item).also {
            it.setOnClickListener(this)
        }
        requireView().findViewById<LinearLayout>(R.id.reports_menu_item).also {
            it.setOnClickListener(this)
        }
        requireView().findViewById<LinearLayout>(R.id.notifications_menu_item).also {
            it.setOnClickListener(this)
        }
        requireView().findViewById<LinearLayout>(R.id.exit_menu_item).also {
            it.setOnClickListener(this)
        }
        requireView().findViewById<LinearLayout>(R.id.client_menu_item).also {
            it.setOnClickListener(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached before the client check, so the home row keeps its listener even
        // when it is hidden below.
        setMenuOptionsListener()
        if (globalValueUtils.client != null) {
            // The client id is read again inside the coroutine; if the client became null in the
            // meantime, the coroutine returns without loading anything.
            lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                val clientId = globalValueUtils.client?.clientId ?: return@launch
                // Only the first item returned by executeAsync is shown.
                loadClientPresentationUseCase.executeAsync(clientId, true).first().let {
                    // Views must be touched on the main thread; if the view has been destroyed by
                    // then, requireView throws and the handler takes the error.
                    withContext(Dispatchers.Main) {
                        requireView().findViewById<NewClientView>(R.id.user_data_new_client_view)?.setItem(it)
                    }
                }
            }
        } else {
            // With no client there is nothing to show in the client view, and the home row is
            // hidden as well.
            requireView().findViewById<LinearLayout>(R.id.home_menu_item).visibility = View.GONE
            requireView().findViewById<NewClientView>(R.id.user_data_new_client_view)?.setVisibility(View.GONE)
        }
    }

    override fun onResume() {
        // Runs on every resume, so coming back to this screen restores the action bar title; the
        // cast on the next line requires the host to be a BaseActivity.
        super.onResume()
        (activity as BaseActivity).supportActionBar?.customView?.findViewById<TextView>(R.id.title)?.text = context?.getString(R.string.bottom_navigation_menu_main_menu)
    }

    override fun createCrumb() = Crumb(requireContext()).apply {
        label = context.getString(R.string.user_data_fragment_crumb_label)
        setOnClickListener {
            try {
                // Pops back to this fragment and keeps it on the stack; filters are reset only
                // when at least one entry was popped.
                if(findNavController().popBackStack(R.id.userDataFragment, false))
                resetFilters(false)
            } catch (e : IllegalStateException) {
                e.printStackTrace()
            }
        }
    }
}

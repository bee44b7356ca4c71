/*
 * Shows the clients with lowered charters for the first or second fortnight, with a summed total
 * under the list. The presenter comes from a named Koin scope that is opened when the fragment is
 * constructed and closed in onDestroy. onViewCreated sets up the toolbar, filter button,
 * RecyclerView and swipe-to-refresh, then calls loadData, which clears the adapter and fetches the
 * current fortnight on a background coroutine. Closing the filter dialog with a choice, or
 * swiping, runs loadData again. Tapping a client fetches its charters and navigates to the
 * financial screen, passing them as a parcelable array.
 */
package com.weltalix.prinomex.view.fragment.reports

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.weltalix.prinomex.R
import com.weltalix.prinomex.extensions.cancelOnError
import com.weltalix.prinomex.extensions.filterBar
import com.weltalix.prinomex.extensions.loading
import com.weltalix.prinomex.presenter.ReportsLoweringByFortnightPresenter
import com.weltalix.prinomex.utils.CoroutineExceptionHandlers
import com.weltalix.prinomex.utils.OnDismissListener
import com.weltalix.prinomex.utils.interfaces.ClientsWithLoweringReportsViewHolderClickHandlers
import com.weltalix.prinomex.view.activity.MenuActivity
import com.weltalix.prinomex.view.adapter.ClientsWithLoweringReportsRecyclerAdapter
import com.weltalix.prinomex.view.dialog.ReportsLoweringByFortnightFilterDialog
import com.weltalix.prinomex.view.fragment.BaseFragment
import com.weltalix.prinomex.view.utils.FilterButtonView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named

class ReportsLoweringClientChartersByFortnightFragment : BaseFragment() {

    /**
     * A fixed scope id means getOrCreateScope returns the already open scope with that id, so the
     * presenter stays shared until close is called in onDestroy.
     */
    private val scopeForReportsLoweringByFortnightFragment =
        getKoin().getOrCreateScope(
            "ReportsLoweringByFortnightFragment",
            named("ReportsLoweringByFortnightFragment")
        )
    /**
     * Resolved eagerly during construction, so the scope definition must already be registered in
     * Koin at that point.
     */
    private val presenter: ReportsLoweringByFortnightPresenter = scopeForReportsLoweringByFortnightFragment.get()

    /**
     * Only the two ids checked in loadData trigger a fetch; any other id leaves the list empty
     * after it is cleared.
     */
    private var currentFilterId: Int = R.id.first_fortnight_filter

    /**
     * Lazy, so the same dialog instance is reused for every call to showFilterDialog.
     */
    private val filterDialog: DialogFragment by lazy {
        ReportsLoweringByFortnightFilterDialog(object : OnDismissListener() {
            override fun dismissed(vararg args: Any?) {
                // args[1] carries the selected filter id
                if (args[0] == false) {
                    currentFilterId = args[1] as Int
                    loadData()
                }
            }
        })
    }

    private val adapter by lazy {
        ClientsWithLoweringReportsRecyclerAdapter(object : ClientsWithLoweringReportsViewHolderClickHandlers {
            override fun itemClicked(clientId: String) {
                // Launched in lifecycleScope, so the request is cancelled if the fragment's
                // lifecycle is destroyed before the charters arrive.
                lifecycleScope.launch {
                    val charters = presenter.getClientCharters(clientId)
                    withContext(Dispatchers.Main) {
                        try {
                            // navigate throws IllegalArgumentException when financialFragment
                            // cannot be reached from the current destination, for example after an
                            // earlier tap already navigated away; the exception is only printed.
                            findNavController().navigate(
                                R.id.financialFragment,
                                Bundle().apply { putParcelableArray("filteredCharterList", charters.toTypedArray()) })
                        } catch (e: IllegalArgumentException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        })
    }

    /**
     * Null when the fragment has no activity or its filterBar is null on first access; in that
     * case no click listener is attached.
     */
    private val filterFortnightBtn: FilterButtonView? by lazy {
        activity?.filterBar?.addImageButton(R.drawable.ic_filter_list_black_24dp)
    }

    private fun loadData() {
        // Cleared first so rows from the previously selected fortnight never mix with the new
        // ones.
        adapter.clear()

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout_reports)?.loading()

        if (currentFilterId == R.id.first_fortnight_filter) {
            lifecycleScope.launch(Dispatchers.Default + CoroutineExceptionHandlers.exceptionHandler) {
                val data = presenter.getLoweredClientChartersAtFirstFortnight()
                // Sums totalLoweredCharter starting from 0.0, so totals of 100.0 and 50.5 give
                // 150.5, and empty data gives 0.0.
                val accumulator = data.fold(0.0) { sum, loweredCharter -> sum + loweredCharter.totalLoweredCharter }
                withContext(Dispatchers.Main) {
                    adapter.addAll(data)
                    requireView().findViewById<TextView>(R.id.accumulators)?.text =
                        context?.getString(R.string.clients_with_lowering_charters_view_holder_accumulator, accumulator)
                }
            }.invokeOnCompletion { cause ->
                view?.let { v -> v.post { v.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout_reports)?.cancelOnError(cause) } }
            }
        }

        // The two filter ids are distinct, so at most one of these branches launches a request.
        if (currentFilterId == R.id.second_fortnight_filter) {
            lifecycleScope.launch(Dispatchers.Default + CoroutineExceptionHandlers.exceptionHandler) {
                val data = presenter.getLoweredClientChartersAtSecondFortnight()
                val accumulator = data.fold(0.0) { sum, loweredCharter -> sum + loweredCharter.totalLoweredCharter }
                withContext(Dispatchers.Main) {
                    adapter.addAll(data)
                    requireView().findViewById<TextView>(R.id.accumulators)?.text =
                        context?.getString(R.string.clients_with_lowering_charters_view_holder_accumulator, accumulator)
                }
            }.invokeOnCompletion { cause ->
                view?.let { v -> v.post { v.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout_reports)?.cancelOnError(cause) } }
            }
        }

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout_reports)?.loading(false)
    }

    private fun showToolbar() {
        // The toolbar is shown only when the current activity's class name differs from
        // MenuActivity's qualified name.
        if (globalValueUtils.currentActivityComponentClassName != MenuActivity::class.qualifiedName) {
            requireView().findViewById<Toolbar>(R.id.toolbar)?.visibility = View.VISIBLE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showToolbar()

        filterFortnightBtn?.setButtonClickListener {
            showFilterDialog()
        }

        // The adapter is attached before loadData runs, so items added later appear without
        // further wiring.
        requireView().findViewById<RecyclerView>(R.id.client_charter_list)?.adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.client_charter_list)?.layoutManager = LinearLayoutManager(context)

        loadData()
        onSwipeRefresh()
    }

    override fun onDestroy() {
        scopeForReportsLoweringByFortnightFragment.close()
        super.onDestroy()
    }

    private fun onSwipeRefresh() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout_reports)?.setOnRefreshListener {
            loadData()
        }
    }

    private fun showFilterDialog() {
        // The !! throws if the fragment is not attached to an activity when the filter button is
        // clicked.
        val transaction = activity?.supportFragmentManager?.beginTransaction()!!
        this.filterDialog.show(transaction, ReportsLoweringByFortnightFilterDialog::class.java.simpleName)
    }

    /**
     * With no container, no view is created. Otherwise the layout is inflated with attachToRoot
     * false, because the fragment manager attaches the view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        container?.let { LayoutInflater.from(it.context).inflate(R.layout.reports_lowering_by_fortnight_layout, it, false) as View }

}

/*
 * Shows clients with delayed charters and their delayed and open totals, with a switch that limits
 * the list to clients whose delayed total is above zero. loadAll fetches the full list through the
 * presenter on IO, caches it in charterList and fills the adapter on the main thread, while
 * loadDelayedOnly only filters that cache and never fetches. The switch listener and
 * pull-to-refresh both route to one of these two loaders. Tapping a row fetches that client's
 * charters and navigates to the financial screen. The Koin scope created with the fragment
 * supplies the presenter and is closed in onDestroy.
 */
package com.weltalix.prinomex.framework.presentation.charterTotalDelayedByClientReportFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.switchmaterial.SwitchMaterial
import com.weltalix.prinomex.R
import com.weltalix.prinomex.domain.model.DelayedClientCharter
import com.weltalix.prinomex.domain.model.DelayedClientCharterPresentation
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.extensions.getFilterBar
import com.weltalix.prinomex.framework.extensions.showView
import com.weltalix.prinomex.framework.presentation.adapter.CharterTotalDelayedByClientListRecyclerAdapter
import com.weltalix.prinomex.framework.presentation.baseFragment.BaseFragment
import com.weltalix.prinomex.framework.presentation.commons.CharterTotalDelayedByClientReportListClickHandlers
import com.weltalix.prinomex.framework.presentation.filterBar.FilterBar
import com.weltalix.prinomex.framework.presentation.menuActivity.MenuActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

class CharterTotalDelayedByClientReportFragment : BaseFragment() {

    /**
     * Cache of the last full load; loadDelayedOnly reads only this, so filtering before the first
     * load finishes yields an empty list.
     */
    private val charterList = arrayListOf<DelayedClientCharterPresentation>()

    /**
     * Scope id and qualifier share one string; getOrCreateScope returns an existing scope with
     * that id instead of creating a second one.
     */
    private val scopeForCharterTotalDelayedByClientReportFragment: Scope =
        getKoin().getOrCreateScope(
            "CharterTotalDelayedByClientReportFragment",
            named("CharterTotalDelayedByClientReportFragment")
        )
    /**
     * Resolved once, when the fragment is constructed, so the scope must already exist at that
     * point.
     */
    private val presenter =
        scopeForCharterTotalDelayedByClientReportFragment.get<CharterTotalDelayedByClientReportFragmentPresenter>()
    /**
     * Holds the switch returned by addSwitch; it may be null, and isSwitchClientSelectionChecked
     * then treats it as unchecked.
     */
    private var switchDelayedOnly: SwitchMaterial? = null
    /**
     * Kept so a new loadAll can cancel an unfinished one before both append results into the
     * adapter.
     */
    private var loadJob: Job? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = container?.let {
        // Returns null when there is no container, so the fragment then has no view.
        LayoutInflater.from(it.context)
            .inflate(R.layout.charter_total_delayed_by_client_report_fragment_layout, it, false)
    }

    private fun showToolbar() {
        // The hosting activity is identified by its qualified class name stored in
        // globalValueUtils.
        if (globalValueUtils.currentActivityComponentClassName != MenuActivity::class.qualifiedName) {
            requireView().findViewById<Toolbar?>(R.id.toolbar)?.visibility = View.VISIBLE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showToolbar()
        val chartsAdapter = CharterTotalDelayedByClientListRecyclerAdapter(
            object : CharterTotalDelayedByClientReportListClickHandlers {
                override fun onItemClick(delayedClientCharter: DelayedClientCharter) {
                    // Runs on the fragment's lifecycleScope on IO; the exception handler receives
                    // any failure from the presenter call.
                    lifecycleScope.launch(
                        Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler
                    ) {
                        val charterPresentationList =
                            presenter.getChartersByClientIdAsync(delayedClientCharter.client.clientId)
                        // Navigation needs the main thread; the charters go across as an array,
                        // with false as the second argument.
                        withContext(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                            findNavController().navigate(
                                CharterTotalDelayedByClientReportFragmentDirections.actionChartTotalDelayedByClientReportFragmentToFinancialFragment(
                                    charterPresentationList.toTypedArray(),
                                    false
                                )
                            )
                        }
                    }
                }
            })
        // Builds the switch before the first load so the refresh listener below can read its
        // state.
        switchDelayedOnly = setVisibilityWhenMainActivityOrNot(chartsAdapter)

        requireView().findViewById<RecyclerView?>(R.id.delayed_charters_list)?.layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView?>(R.id.delayed_charters_list)?.adapter =
            chartsAdapter

        // The first load is always the full list, matching the switch's initial unchecked state.
        loadAll(chartsAdapter)

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayoutCharter)
            .setOnRefreshListener {
                // In delayed-only mode a refresh only re-filters the cached list and fetches
                // nothing new.
                if (isSwitchClientSelectionChecked()) loadDelayedOnly(chartsAdapter)
                else loadAll(chartsAdapter)
            }
    }

    // Uses the activity's filter bar when it has one, otherwise the fragment's own
    private fun setVisibilityWhenMainActivityOrNot(chartsAdapter: CharterTotalDelayedByClientListRecyclerAdapter): SwitchMaterial? {
        return if (requireActivity().getFilterBar() == null) {
            requireView().findViewById<FilterBar>(R.id.filterCharterTotalDelayedByClientReportFragment)
                .showView(true)
            requireView().findViewById<FilterBar>(R.id.filterCharterTotalDelayedByClientReportFragment)
                .addSwitch(addSwitchParameters(chartsAdapter))
        } else {
            requireView().findViewById<FilterBar>(R.id.filterCharterTotalDelayedByClientReportFragment)
                .showView(false)
            requireActivity().getFilterBar()
                ?.addSwitch(addSwitchParameters(chartsAdapter))
        }
    }


    /**
     * Positional list for addSwitch: label, initial checked state false, then the listener.
     */
    private fun addSwitchParameters(chartsAdapter: CharterTotalDelayedByClientListRecyclerAdapter): ArrayList<Any> {
        val listParam = ArrayList<Any>()
        listParam.add(requireContext().getString(R.string.show_delayed_only_switch_label))
        listParam.add(false)
        // Turns the spinner on first; both loaders turn it off when they finish.
        listParam.add(CompoundButton.OnCheckedChangeListener { _, status ->
            isRefreshing()
            if (!status) loadAll(chartsAdapter)
            else loadDelayedOnly(chartsAdapter)
        })
        return listParam
    }

    private fun loadAll(adapter: CharterTotalDelayedByClientListRecyclerAdapter) {
        adapter.clear()
        // Cancelling before launching the new job keeps only the latest load writing to the
        // adapter and cache.
        loadJob?.cancel()
        // Tied to the view lifecycle, so destroying the view cancels the job before its
        // main-thread block calls requireView.
        loadJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val delayedCharterList = presenter.getClientListWithDelayedCharters()
            // The cache is replaced with each fresh result, so a pull-to-refresh or switching
            // back to all shows the new load.
            // Totals cover the whole loaded list, so the accumulators show the same figures
            // whether or not the delayed-only filter is on.
            val delayedTotal = delayedCharterList.sumByDouble { it.delayedClientCharter.delayedChartersTotal }
            val openTotal = delayedCharterList.sumByDouble { it.delayedClientCharter.openChartersTotal }
            withContext(Dispatchers.Main) {
                // Adapter and cache changes stay on the main thread; the totals are computed
                // on IO first.
                charterList.clear()
                charterList.addAll(delayedCharterList)
                adapter.addAll(charterList)
                requireView().findViewById<androidx.appcompat.widget.AppCompatTextView?>(R.id.accumulators)?.text =
                    getString(R.string.accumulators_text, delayedTotal, openTotal)
                checkEmptyList(adapter)
                isRefreshing(false)
            }
        }
    }

    private fun loadDelayedOnly(adapter: CharterTotalDelayedByClientListRecyclerAdapter) {
        adapter.clear()
        // Example: cached delayed totals of 0, 150.5 and 20 leave two rows, because only values
        // above zero pass.
        adapter.addAll(charterList.filter { it.delayedClientCharter.delayedChartersTotal > 0 })
        // Sums run over the whole cache, not the filtered rows, so the example still shows 170.5
        // and the same open total as loadAll.
        val delayedTotal = charterList.sumByDouble { it.delayedClientCharter.delayedChartersTotal }
        val openTotal = charterList.sumByDouble { it.delayedClientCharter.openChartersTotal }
        requireView().findViewById<androidx.appcompat.widget.AppCompatTextView?>(R.id.accumulators)?.text =
            getString(
                R.string.accumulators_text,
                delayedTotal, openTotal
            )
        checkEmptyList(adapter)
        isRefreshing(false)
    }

    private fun isSwitchClientSelectionChecked(): Boolean {
        // A null switch compares as not true, so it counts as unchecked.
        return switchDelayedOnly?.isChecked == true
    }

    /**
     * Defaults to true so callers can start the spinner without an argument.
     */
    private fun isRefreshing(isRefreshing: Boolean = true) {
        requireView().findViewById<SwipeRefreshLayout?>(R.id.swipeRefreshLayoutCharter)?.isRefreshing =
            isRefreshing
    }

    private fun checkEmptyList(adapter: RecyclerView.Adapter<*>) {
        // Shows the empty-list message whenever the adapter has no rows, for example when the
        // delayed-only filter removes every client.
        if (adapter.itemCount == 0) {
            requireView().findViewById<TextView>(R.id.empty_list).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.empty_list).visibility = View.GONE
        }
    }

    override fun onDestroy() {
        // Closes the Koin scope before the base class runs its own teardown.
        scopeForCharterTotalDelayedByClientReportFragment.close()
        super.onDestroy()
    }
}

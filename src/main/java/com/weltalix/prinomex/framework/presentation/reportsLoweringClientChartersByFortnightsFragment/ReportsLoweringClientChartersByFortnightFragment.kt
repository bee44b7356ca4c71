/*
 * Shows a per-client report of lowered charter values for one fortnight of the month, as a list
 * plus a total. On view creation it sets up the list, picks a filter bar from the activity or from
 * its own layout, adds two fortnight buttons, and loads every charter through a presenter taken
 * from a named Koin scope. Loads run on the IO dispatcher and switch to Main for adapter, spinner
 * and total updates. Each button press cancels the previous fortnight job before starting its own,
 * and onDestroy closes the Koin scope.
 */
package com.weltalix.prinomex.framework.presentation.reportsLoweringClientChartersByFortnightsFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.DateUtils
import com.weltalix.prinomex.domain.model.Charter
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers.dumpsterExceptionHandler
import com.weltalix.prinomex.framework.extensions.filterBar
import com.weltalix.prinomex.framework.extensions.loading
import com.weltalix.prinomex.framework.presentation.adapter.ClientsWithLoweringReportsRecyclerAdapter
import com.weltalix.prinomex.framework.presentation.baseFragment.BaseFragment
import com.weltalix.prinomex.framework.presentation.filterBar.FilterBar
import com.weltalix.prinomex.framework.presentation.filterBar.FilterBarButtonView
import com.weltalix.prinomex.framework.presentation.menuActivity.MenuActivity
import com.weltalix.prinomex.framework.presentation.reportsLoweringByFortnightFilterDialog.ReportsLoweringByFortnightPresenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named

class ReportsLoweringClientChartersByFortnightFragment : BaseFragment() {
    /**
     * Gets or creates the Koin scope under a fixed id, so a later lookup with the same id before
     * close returns this same scope.
     */
    private val scopeForReportsLoweringByFortnightFragment =
        getKoin().getOrCreateScope(
            "ReportsLoweringByFortnightFragment",
            named("ReportsLoweringByFortnightFragment")
        )
    /**
     * Resolved when the fragment is constructed, so the scope must be able to provide the
     * presenter before any lifecycle callback runs.
     */
    internal val presenter: ReportsLoweringByFortnightPresenter = scopeForReportsLoweringByFortnightFragment.get()
    /**
     * Holds every charter loaded so far; both fortnight views filter from this list, and initData
     * replaces its contents on each load.
     */
    internal val unfilteredCharters: ArrayList<Charter> = ArrayList()
    /**
     * Built on first use by invoking the factory with this fragment; the first use is in
     * onViewCreated.
     */
    internal val adapter: ClientsWithLoweringReportsRecyclerAdapter by lazy { ClientsWithLoweringReportsAdapterFactory(this)() }
    /**
     * Both button fields stay null when no filter bar is found, which is why the listeners reach
     * them through safe calls.
     */
    internal var loadFirstFortnightDataBtn: FilterBarButtonView? = null
    private var loadSecondFortnightDataBtn: FilterBarButtonView? = null
    private var filterBar: FilterBar? = null
    /**
     * Holds the latest button-started load so that the next button press can cancel it before
     * launching another.
     */
    private var fortnightJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With no parent container, no view is created and null is returned.
        container ?: return null
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return LayoutInflater.from(container.context)
            .inflate(
                R.layout.reports_lowering_by_fortnight_layout,
                container,
                false
            ) as? View
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showToolbar()
        // The adapter and layout manager are set before initData runs, so the first load has a
        // list to fill.
        requireView().findViewById<RecyclerView>(R.id.client_charter_list)?.adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.client_charter_list)?.layoutManager = LinearLayoutManager(context)
        // filterBar must be set before the two add calls below, because they add their buttons
        // through it.
        filterBar = getCurrentFilterBar()
        setVisibilityWhenMainActivity()
        addLoadFirstFortnightDataBtn()
        addLoadSecondFortnightDataBtn()
        initData()
    }

    /**
     * Uses the activity's filter bar when it has one, and falls back to the bar in this layout
     * only when the activity has none.
     */
    private fun getCurrentFilterBar() = when (requireActivity().filterBar) {
        null -> requireView().findViewById<FilterBar>(R.id.reportLowerByFortnightsFilterBar)
        else -> requireActivity().filterBar
    }

    private fun setVisibilityWhenMainActivity() {
        when (requireActivity().filterBar) {
            // The layout's own bar is made visible only in that fallback case; otherwise it keeps
            // its layout visibility.
            null -> requireView().findViewById<FilterBar>(R.id.reportLowerByFortnightsFilterBar).visibility = View.VISIBLE
            else -> {}
        }
    }

    /**
     * Replaces the contents of the shared list, then shows its first fortnight. For example, a
     * load returning 3 charters leaves unfilteredCharters holding exactly those 3, whatever it
     * held before.
     */
    private fun initData() = lifecycleScope.launch(Dispatchers.IO + dumpsterExceptionHandler) {
        val charters = presenter.getAllCharters()
        unfilteredCharters.clear()
        unfilteredCharters += charters
        loadFirstFortnightData(unfilteredCharters)
    }

    /**
     * Clears the list and shows the spinner on Main, computes the fortnight's lowered values off
     * Main, then posts them with their sum. On an exception, the list and the total are emptied,
     * and the finally block hides the spinner on every path.
     */
    internal suspend fun loadFirstFortnightData(charterList: List<Charter>) {
        try {
            withContext(Dispatchers.Main + dumpsterExceptionHandler) {
                adapter.clear()
                loading(true)
            }

            val lowerValues = presenter.getLoweredClientChartersAtFirstFortnight(charterList)
            // Sums loweredChartersValue over all entries; for example, 10.5 and 4.5 give 15.0, and
            // an empty result gives 0.0.
            val totalValue = lowerValues.sumByDouble { it.loweredChartersValue }

            withContext(Dispatchers.Main + dumpsterExceptionHandler) {
                updateLoweringReportsTotal(this@ReportsLoweringClientChartersByFortnightFragment, lowerValues, totalValue)
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main + dumpsterExceptionHandler) {
                adapter.clear()
                updateTotalTextViewWithNoValue()
            }
        } finally {
            withContext(Dispatchers.Main + dumpsterExceptionHandler) {
                loading(false)
            }
        }
    }

    /**
     * Toggles nothing and returns null if the layout has no swipe layout with this id; requireView
     * throws if no view exists.
     */
    internal fun loading(isLoading: Boolean = true) = requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout_reports)?.loading(isLoading)

    private fun loadFirstFortnightDataLoadFirstFortnightButton() {
        // Cancels any earlier fortnight load before starting a new one over the full charter list.
        fortnightJob?.cancel()
        fortnightJob = lifecycleScope.launch(Dispatchers.IO + dumpsterExceptionHandler) { loadFirstFortnightData(unfilteredCharters) }
    }

    private fun loadSecondFortnightData() {
        fortnightJob?.cancel()
        // The adapter is cleared here on the calling thread before the launch, whereas the
        // first-fortnight path clears it inside its Main block.
        adapter.clear()
        fortnightJob = lifecycleScope.launch(Dispatchers.IO + dumpsterExceptionHandler) {
            try {
                withContext(Dispatchers.Main + dumpsterExceptionHandler) {
                    loading(true)
                }
                // Takes no charter list, unlike the first-fortnight call.
                val lowerValues = presenter.getLoweredClientChartersAtSecondFortnight()
                val totalValue = lowerValues.sumByDouble { it.loweredChartersValue }
                withContext(Dispatchers.Main + dumpsterExceptionHandler) {
                    updateLoweringReportsTotal(this@ReportsLoweringClientChartersByFortnightFragment, lowerValues, totalValue)
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main + dumpsterExceptionHandler) {
                    adapter.clear()
                    updateTotalTextViewWithNoValue()
                }
            }
        }
        // The spinner is hidden on completion rather than in a finally block, so this also runs
        // when the job is cancelled or fails.
        fortnightJob?.invokeOnCompletion {
            // The completion handler may run off the main thread
            lifecycleScope.launch(Dispatchers.Main + dumpsterExceptionHandler) {
                loading(false)
            }
        }
    }

    /**
     * Shows the toolbar only when the current activity is not MenuActivity; otherwise nothing
     * changes.
     */
    private fun showToolbar() =  if((globalValueUtils.currentActivityComponentClassName) != MenuActivity::class.qualifiedName) {
        requireView().findViewById<Toolbar>(R.id.toolbar)?.visibility = View.VISIBLE
    } else {}

    private fun addLoadFirstFortnightDataBtn() {
        // The label fills the string resource with a date built from days 01 and 15, and the
        // listener marks this button selected and the other unselected before loading.
        loadFirstFortnightDataBtn =
            filterBar?.addFilterButton(
                getString(R.string.first_monthly_fortnights, DateUtils.getDateWithAChosenDayOfTheMonth("01", "15")),
                listener = {
                    loadFirstFortnightDataBtn?.isSelected = true
                    loadSecondFortnightDataBtn?.isSelected = false
                    loadFirstFortnightDataLoadFirstFortnightButton()
                }
            )
    }

    private fun addLoadSecondFortnightDataBtn() {
        loadSecondFortnightDataBtn =
            filterBar?.addFilterButton(
                getString(R.string.second_monthly_fortnights, DateUtils.getDateWithAChosenDayOfTheMonth("16", DateUtils.getLastDayOfTheMonth())),
                listener = {
                    loadFirstFortnightDataBtn?.isSelected = false
                    loadSecondFortnightDataBtn?.isSelected = true
                    loadSecondFortnightData()
                }
            )
    }

    override fun onDestroy() {
        // Closes the scope before super.onDestroy, so instances resolved from it should not be
        // used after this point.
        scopeForReportsLoweringByFortnightFragment.close()
        super.onDestroy()
    }

    /**
     * Empties the total text, so no value from the other fortnight stays on screen.
     */
    private fun updateTotalTextViewWithNoValue() {
        view?.findViewById<TextView>(R.id.accumulators)?.text = ""
    }

    /**
     * Pulling to refresh does nothing until this method has installed the listener.
     */
    internal fun onSwipeRefresh() {
        val swipeRefreshLayout =
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout_reports)
        swipeRefreshLayout?.setOnRefreshListener {
            // A refresh reloads unfilteredCharters, then always switches back to
            // the first fortnight.
            initData()
        }
    }

    override fun onResume(){
        super.onResume()
        // Repeated on resume so that toolbar visibility follows whichever activity is current at
        // that time.
        showToolbar()
    }
}

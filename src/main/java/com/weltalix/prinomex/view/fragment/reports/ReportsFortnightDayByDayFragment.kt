/*
 * Shows a day-by-day report for either the current or the previous fortnight, with a filter button
 * that switches between the two. The presenter comes from a Koin scope that the fragment creates
 * and closes in onDestroy. loadData picks the period from currentFilterId and gets its start date,
 * end date and days on the IO dispatcher. It sums billingAmount and orderTotal, then refills the
 * adapter and writes both totals on the main dispatcher. Adapter change notifications toggle the
 * empty-list label, and tapping a day fetches that date's orders and navigates to the filtered
 * list.
 */
package com.weltalix.prinomex.view.fragment.reports

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.weltalix.prinomex.R
import com.weltalix.prinomex.extensions.filterBar
import com.weltalix.prinomex.presenter.ReportsFortnightDayByDayPresenter
import com.weltalix.prinomex.utils.CoroutineExceptionHandlers
import com.weltalix.prinomex.utils.DispatcherCompensation
import com.weltalix.prinomex.utils.OnDismissListener
import com.weltalix.prinomex.utils.interfaces.click_handlers.ReportFortnightDayByDayClickViewHolderHandlers
import com.weltalix.prinomex.view.adapter.ReportFortnightDayByDayAdapter
import com.weltalix.prinomex.view.dialog.ReportsFortnightDayByDayFortnightChooserDialog
import com.weltalix.prinomex.view.fragment.BaseFragment
import com.weltalix.prinomex.view.utils.FilterBar
import com.weltalix.prinomex.view.utils.FilterButtonView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

class ReportsFortnightDayByDayFragment : BaseFragment() {

    /**
     * getOrCreateScope returns any live scope with this id, so every instance created before the
     * scope is closed shares one presenter; onDestroy closes it.
     */
    private val scopeForReportsFortnightDayByDayFragment: Scope = getKoin().getOrCreateScope(
        "ReportsFortnightDayByDayFragment",
        named("ReportsFortnightDayByDayFragment")
    )

    /**
     * Resolved when the fragment is constructed, so the scope must already define this presenter
     * by then.
     */
    internal val presenter = scopeForReportsFortnightDayByDayFragment.get<ReportsFortnightDayByDayPresenter>()
    /**
     * Only onChanged is overridden, so the empty label is refreshed on full data-set changes, not
     * on item-range notifications.
     */
    internal val adapterItemChangeListener = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            emptyList()
        }
    }
    private var filterModeBtn: FilterButtonView? = null
    /**
     * Built on first access in onViewCreated; the observer is registered once, at creation.
     */
    private val adapter by lazy {
        ReportFortnightDayByDayAdapter(object : ReportFortnightDayByDayClickViewHolderHandlers {
            override fun listOrdersOnSelectedDate(date: String) {
                // Failures from the presenter go to the shared exception handler. Navigation is
                // switched to Main because NavController must be used on the main thread.
                lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
                    val orders = presenter.getOrdersOnDateAsync(date)
                    withContext(Dispatchers.Main) {
                        this@ReportsFortnightDayByDayFragment.findNavController().navigate(
                            ReportsFortnightDayByDayFragmentDirections.actionReportsFortnightDayByDayToReportFortnightsDayFilteredFragment(orders.toTypedArray()))
                    }
                }
            }
        }).apply {
            registerAdapterDataObserver(adapterItemChangeListener)
        }
    }
    /**
     * The default is the current fortnight; any other id makes loadData load the previous one.
     */
    internal var currentFilterId = R.id.current_fortnight_filter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        resetFilters(false)
        // Returns no view when container is null; inflates with attachToRoot false because the
        // fragment manager attaches the view.
        return container?.let { LayoutInflater.from(it.context).inflate(R.layout.reports_fortnight_day_by_day_layout, it, false) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Prefers the activity's filter bar. Only when the activity has none does the fragment
        // show its own bar and toolbar.
        val filterBar = (activity?.filterBar) ?: requireView().findViewById<FilterBar>(R.id.reportFortnightsDayByDayFilterBar).apply {
            visibility = View.VISIBLE
            requireView().findViewById<Toolbar>(R.id.toolbar)?.visibility = View.VISIBLE
            this.setBottomShadowVisibility()
        }
        filterModeBtn = filterBar?.addImageButton(R.drawable.ic_filter_list_black_24dp)
        filterModeBtn?.setOnClickListener {
            showFilterChooserDialog()
        }

        // The adapter and layout manager are set before loadData so the loaded days have a list to
        // fill.
        requireView().findViewById<RecyclerView>(R.id.days_list).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.days_list).layoutManager = LinearLayoutManager(context)
        loadData()
    }

    override fun onDestroy() {
        scopeForReportsFortnightDayByDayFragment.close()
        super.onDestroy()
    }

    /**
     * The dialog gets currentFilterId so it can show the active choice.
     */
    private fun showFilterChooserDialog() {
        ReportsFortnightDayByDayFortnightChooserDialog(object : OnDismissListener() {
            override fun dismissed(vararg args: Any?) {
                // Keeps the filter change and the reload on the UI thread.
                activity?.runOnUiThread {
                    args?.let {
                        // A false first argument carries the chosen filter id in the second
                        if (args[0] == false) {
                            currentFilterId = args[1] as Int
                        }
                        // Reloads on every dismissal, even when the filter id is unchanged.
                        loadData()
                    }
                }
            }
        }, currentFilterId)
            .show(childFragmentManager.beginTransaction(), ReportsFortnightDayByDayFortnightChooserDialog::class.java.simpleName)
    }

    internal fun loadData() {
        if (currentFilterId == R.id.current_fortnight_filter) loadCurrentFortnight()
        else loadPreviousFortnight()
    }

    /**
     * Totals are plain sums over the days. Days with billingAmount 2 and 3 and orderTotal 10 and 5
     * show price 15 and amount 5, passed to the string in that order.
     */
    private fun loadCurrentFortnight() = lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
        val startDateAsync = presenter.getCurrentFortnightStartDateAsync()
        val endDateAsync = presenter.getCurrentFortnightEndDateAsync()
        val days = presenter.getFortnightDaysAsync(startDateAsync, endDateAsync)
        val fortnightTotalAmount = days.map { it.billingAmount }.sum()
        val fortnightTotalPrice = days.map { it.orderTotal }.sum()
        withContext(DispatcherCompensation.mainDispatcher) {
            adapter.clear()
            adapter.addAll(days)
            requireView().findViewById<AppCompatTextView>(R.id.accumulators).text =
                context?.getString(R.string.reports_fortnight_day_by_day_accumulator_text, fortnightTotalPrice, fortnightTotalAmount)
        }
    }

    /**
     * Uses the same steps as loadCurrentFortnight, but with the previous fortnight's start and end
     * dates.
     */
    private fun loadPreviousFortnight(): Job = lifecycleScope.async(Dispatchers.IO) {
        val startDateAsync = presenter.getPreviousFortnightStartDateAsync()
        val endDateAsync = presenter.getPreviousFortnightEndDateAsync()
        val days = presenter.getFortnightDaysAsync(startDateAsync, endDateAsync)
        val fortnightTotalAmount = days.map { it.billingAmount }.sum()
        val fortnightTotalPrice = days.map { it.orderTotal }.sum()
        withContext(DispatcherCompensation.mainDispatcher) {
            adapter.clear()
            adapter.addAll(days)
            requireView().findViewById<AppCompatTextView>(R.id.accumulators).text =
                context?.getString(R.string.reports_fortnight_day_by_day_accumulator_text, fortnightTotalPrice, fortnightTotalAmount)
        }
    }

    /**
     * Called from the adapter observer; when the adapter has zero items the label is shown,
     * otherwise it is hidden.
     */
    internal fun emptyList() {
        if(adapter.itemCount == 0)
            requireView().findViewById<TextView>(R.id.empty_list).visibility = View.VISIBLE
        else
            requireView().findViewById<TextView>(R.id.empty_list).visibility = View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter, which outlives the view in the lazy field, so the list no longer
        // references it.
        requireView().findViewById<RecyclerView>(R.id.days_list)?.adapter = null
    }
}

/*
 * Shows a day-by-day report for a fortnight and lets the user switch between the current and
 * previous fortnight with two filter buttons. A presenter from a Koin scope supplies the date
 * bounds and the per-day rows. Each loader fetches on the IO dispatcher, sums the totals, then on
 * the main thread replaces the adapter contents and writes the accumulator text. Tapping a day
 * fetches that day's orders and navigates to a filtered screen, passing them as an array. The
 * scope lives until onDestroy, where it is closed.
 */
package com.weltalix.prinomex.framework.presentation.reportsFortnightDayByDayFragment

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
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.extensions.getFilterBar
import com.weltalix.prinomex.framework.presentation.adapter.ReportFortnightDayByDayAdapter
import com.weltalix.prinomex.framework.presentation.baseFragment.BaseFragment
import com.weltalix.prinomex.framework.presentation.filterBar.FilterBar
import com.weltalix.prinomex.framework.presentation.filterBar.FilterBarButtonView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent

class ReportsFortnightDayByDayFragment: BaseFragment() {

    /**
     * Gets or creates the scope under a fixed id, so instances of this fragment that exist at the
     * same time share one scope. Closing it in onDestroy therefore ends it for all of them.
     */
    private val scopeForReportsFortnightDayByDayFragment = KoinJavaComponent.getKoin().getOrCreateScope(
        "ReportsFortnightDayByDayFragment",
        named("ReportsFortnightDayByDayFragment")
    )

    /**
     * Resolved at construction from the scope above, so the presenter exists before any view or
     * lifecycle callback runs.
     */
    val presenter: ReportsFortnightDayByDayPresenter = scopeForReportsFortnightDayByDayFragment.get()

    /**
     * Assigned in onViewCreated. The click listeners read both buttons, so a click cannot happen
     * before both are set.
     */
    private lateinit var currentFortnightFilterBtn: FilterBarButtonView
    private lateinit var previousFortnightFilterBtn: FilterBarButtonView

    private val filterBar: FilterBar get() {
        // Prefers the activity's filter bar; only when the activity has none is the layout's own
        // bar shown, along with its toolbar. Resolved against the current view on each read, so it
        // must not be read before the view exists.
        return activity?.getFilterBar() ?: requireView().findViewById<FilterBar>(R.id.reportFortnightsDayByDayFilterBar).apply {
            visibility = View.VISIBLE
            requireView().findViewById<Toolbar>(R.id.toolbar)?.visibility = View.VISIBLE
            setBottomShadowVisibility()
        }
    }

    /**
     * Only the full-change callback is overridden, so only notifyDataSetChanged-style
     * notifications update the empty label. Range insert and remove notifications leave it as it
     * is.
     */
    private val adapterItemChangeListener = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = emptyList()
    }

    /**
     * Built lazily on first use in onViewCreated, and the observer is registered once at that
     * point. The same adapter instance is kept for as long as the fragment lives.
     */
    private val adapter: ReportFortnightDayByDayAdapter by lazy {
        ReportFortnightDayByDayAdapter(
            object : ReportFortnightDayByDayClickViewHolderHandlers {
                override fun listOrdersOnSelectedDate(date: String) {
                    // The orders are fetched off the main thread, but navigation must run on Main.
                    // The exception handler catches errors from either step inside this coroutine.
                    lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                        val orders = presenter.getOrdersOnDateAsync(date)
                        withContext(Dispatchers.Main) {
                            findNavController().navigate(
                                ReportsFortnightDayByDayFragmentDirections.actionReportsFortnightDayByDayToReportFortnightsDayFilteredFragment(
                                    orders.toTypedArray()
                                )
                            )
                        }
                    }
                }
            }
        ).apply {
                registerAdapterDataObserver(adapterItemChangeListener)
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Runs before inflation on every view creation, which is also the case when coming back
        // from the back stack.
        resetFilters(false)
        // Returns a null view when there is no container, because the inflation only happens
        // inside let.
        return container?.let {
            LayoutInflater.from(it.context).inflate(R.layout.reports_fortnight_day_by_day_layout, it, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first button starts selected because the first load below always targets the current
        // fortnight. Each listener selects its own button and clears the other one, so exactly one
        // stays selected.
        currentFortnightFilterBtn = filterBar.addFilterButton(R.string.reports_fortnight_day_by_day_current_fortnight_label, listener = View.OnClickListener {
            loadCurrentFortnight()
            currentFortnightFilterBtn.isSelected = true
            previousFortnightFilterBtn.isSelected = false
        }).apply { isSelected = true }
        previousFortnightFilterBtn = filterBar.addFilterButton(R.string.reports_fortnight_day_by_day_previous_fortnight_label, listener = View.OnClickListener {
            loadPreviousFortnight()
            previousFortnightFilterBtn.isSelected = true
            currentFortnightFilterBtn.isSelected = false
        })

        view.findViewById<RecyclerView>(R.id.days_list).adapter = adapter
        view.findViewById<RecyclerView>(R.id.days_list).layoutManager = LinearLayoutManager(context)
        // Load only after the adapter is attached, because the loader's main-thread block writes
        // into the adapter and into the view.
        loadCurrentFortnight()
    }

    override fun onDestroy() {
        scopeForReportsFortnightDayByDayFragment.close()
        super.onDestroy()
    }

    /**
     * Example: days with billingAmount 3 and 5 and orderTotal 10.5 and 4.0 give totalBillingSum 8
     * and totalAmountSum 14.5. They are passed in the order amount, then billing, to the format
     * string.
     */
    private fun loadCurrentFortnight() = lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
        val currentFortnightStartDate = presenter.getCurrentFortnightStartDateAsync()
        val currentFortnightEndDate = presenter.getCurrentFortnightEndDateAsync()
        val fortnightDays = presenter.getFortnightDaysAsync(
            currentFortnightStartDate,
            currentFortnightEndDate
        )
        val totalBillingSum = fortnightDays.sumBy { fortnightDayWithOrders -> fortnightDayWithOrders.fortnightDay.billingAmount }
        val totalAmountSum = fortnightDays.sumByDouble { fortnightDayWithOrders -> fortnightDayWithOrders.fortnightDay.orderTotal }
        withContext(Dispatchers.Main) {
            // Clearing before addAll replaces the list instead of appending to it. Both calls run
            // on Main because they change the adapter that the RecyclerView uses.
            adapter.clear()
            adapter.addAll(fortnightDays)
            requireView().findViewById<AppCompatTextView>(R.id.accumulators).text =
                context?.getString(
                    R.string.reports_fortnight_day_by_day_accumulator_text,
                    totalAmountSum

                    ,
                    totalBillingSum
                )
        }
    }

    /**
     * Mirrors loadCurrentFortnight but uses the previous fortnight's bounds. It is started with
     * async on IO and returned as a Job, and its result is not awaited by the click listener.
     */
    private fun loadPreviousFortnight(): Job = lifecycleScope.async(Dispatchers.IO) {
        val previousFortnightStartDate = presenter.getPreviousFortnightStartDateAsync()
        val previousFortnightEndDate = presenter.getPreviousFortnightEndDateAsync()
        val fortnightDays = presenter.getFortnightDaysAsync(
            previousFortnightStartDate,
            previousFortnightEndDate
        )
        val totalBillingSum = fortnightDays.sumBy { fortnightDayWithOrders -> fortnightDayWithOrders.fortnightDay.billingAmount }
        val totalAmountSum = fortnightDays.sumByDouble { fortnightDayWithOrders -> fortnightDayWithOrders.fortnightDay.orderTotal }
        withContext(Dispatchers.Main) {
            adapter.clear()
            adapter.addAll(fortnightDays)
            requireView().findViewById<AppCompatTextView>(R.id.accumulators).text =
                context?.getString(
                    R.string.reports_fortnight_day_by_day_accumulator_text, totalAmountSum, totalBillingSum
                )
        }
    }

    /**
     * Called from the observer's onChanged. It shows the empty label when the adapter has zero
     * items and hides it otherwise.
     */
    fun emptyList(){
        if(adapter.itemCount==0){
            requireView().findViewById<TextView>(R.id.empty_list).visibility=View.VISIBLE
        }else{
            requireView().findViewById<TextView>(R.id.empty_list).visibility=View.GONE
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter from the RecyclerView when the view is destroyed, while the adapter
        // itself is kept by the lazy property.
        requireView().findViewById<RecyclerView>(R.id.days_list)?.apply {
            adapter = null
        }
    }
}

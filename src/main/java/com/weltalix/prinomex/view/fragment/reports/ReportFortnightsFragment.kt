/*
 * Builds a two-fortnight orders report on a screen with a filter bar. The two filter buttons
 * choose whether orders are counted by billing date or by order date. The initial load in
 * onViewCreated and every button click each start three separate coroutines. Each coroutine asks
 * the presenter for fortnight bounds and figures on the IO dispatcher, then writes text views on
 * the main thread. The presenter comes from a Koin scope opened when the fragment is constructed
 * and closed in onDestroy, and both buttons must exist before any load starts, since the loaders
 * dereference them with !!.
 */
package com.weltalix.prinomex.view.fragment.reports

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope

import com.weltalix.prinomex.R
import com.weltalix.prinomex.extensions.filterBar
import com.weltalix.prinomex.presenter.ReportFortnightsPresenter
import com.weltalix.prinomex.utils.CoroutineExceptionHandlers
import com.weltalix.prinomex.utils.DateUtils
import com.weltalix.prinomex.view.activity.MenuActivity
import com.weltalix.prinomex.view.fragment.BaseFragment
import com.weltalix.prinomex.view.utils.FilterBar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named

class ReportFortnightsFragment : BaseFragment() {

    /**
     * getOrCreateScope reuses an open scope with the same id, so every instance of this fragment
     * resolves from one shared "ReportFortnightsFragment" scope until onDestroy closes it.
     */
    private val scopeForReportFortnightsFragment =
        getKoin().getOrCreateScope("ReportFortnightsFragment", named("ReportFortnightsFragment"))

    /**
     * The presenter is resolved eagerly at construction, so the scope must be open by then; it
     * should not be used after the scope is closed.
     */
    internal val presenter: ReportFortnightsPresenter = scopeForReportFortnightsFragment.get()

    /**
     * Holds the button that addFilterButton returns for the billing-date filter; it stays null
     * until onViewCreated runs.
     */
    private var filterButtonOrderBilled: LinearLayout? = null

    /**
     * Holds the button for the order-date filter; the two click handlers keep just one of these
     * two buttons selected.
     */
    private var filterButtonOrderDate: LinearLayout? = null

    /**
     * This is the id passed to the first load by loadData; nothing in this class reassigns it, and
     * clicks pass the clicked view's id instead.
     */
    private var currentFilterId = R.id.order_billed_date_radio

    /**
     * The activity's filter bar container is shown before inflation; with a null container no view
     * is inflated and null is returned, and attachToRoot is false so the fragment manager does the
     * attaching.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        resetFilters(false)
        (activity as? MenuActivity)?.filterBar?.showFilterBarContainer()
        return container?.let { LayoutInflater.from(it.context).inflate(R.layout.report_fortnights_layout, it, false) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The activity's filter bar is preferred; only when it is absent is the bar in this layout
        // used, and then that bar and the toolbar are made visible.
        val filterBar = activity?.filterBar ?: view.findViewById<FilterBar?>(R.id.reportFortnightsFilterBar)?.apply {
            requireView().findViewById<Toolbar?>(R.id.toolbar)?.apply {
                visibility = View.VISIBLE
            }
            visibility = View.VISIBLE
            setBottomShadowVisibility()
        }
        // Each click handler selects its own button, clears the other one, and reloads all three
        // report sections with the clicked view's id.
        filterButtonOrderBilled = filterBar?.addFilterButton(R.string.consider_order_billed_date_radio_label,
            onClickListener = {
                it.isSelected = true
                filterButtonOrderDate?.isSelected = false
                loadReportData(it.id)
            })
        // The billing-date button starts selected to go with the first load, which uses
        // currentFilterId.
        filterButtonOrderBilled?.isSelected = true
        filterButtonOrderDate = filterBar?.addFilterButton(R.string.consider_order_date_radio_label,
            onClickListener = {
                it.isSelected = true
                filterButtonOrderBilled?.isSelected = false
                loadReportData(it.id)
            }
        )
        // This must stay after both addFilterButton calls, because every loader reads the buttons'
        // ids through !!.
        loadData()
    }

    /**
     * This is the click path; it runs the same three loads as loadData, but with the id of the
     * button just pressed.
     */
    private fun loadReportData(clickedFilterId: Int) {
        loadCurrentFortnightData(clickedFilterId)
        loadPreviousFortnightData(clickedFilterId)
        loadAmountAndValueForAllOrders(clickedFilterId)
    }

    /**
     * The scope is closed before super.onDestroy, which ends the presenter's scope for this
     * screen.
     */
    override fun onDestroy() {
        scopeForReportFortnightsFragment.close()
        super.onDestroy()
    }

    private fun loadData() {
        loadCurrentFortnightData(currentFilterId)
        loadPreviousFortnightData(currentFilterId)
        loadAmountAndValueForAllOrders(currentFilterId)
    }

    /**
     * Fills the screen title with combined totals for the current and previous fortnights.
     */
    private fun loadAmountAndValueForAllOrders(selectedOrderFilterId: Int) {
        val hasSelected = hasSelected(selectedOrderFilterId, filterButtonOrderBilled!!.id)
        // Presenter calls run on Dispatchers.IO with the shared exception handler, and
        // lifecycleScope cancels the job when the fragment's lifecycle is destroyed.
        lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {

            val currentFortnightStartDate = presenter.getCurrentFortnightStartDateAsync()
            val currentFortnightEndDate = presenter.getCurrentFortnightEndDateAsync()
            val previousFortnightStartDate = presenter.getPreviousFortnightStartDateAsync()
            val previousFortnightEndDate = presenter.getPreviousFortnightEndDateAsync()

            val orderCurrentFortnightAmountAndValue: Pair<Int, Double>
            val orderPreviousFortnightAmountAndValue: Pair<Int, Double>

            // One flag picks one query family for both fortnights, so the two pairs summed below
            // always use the same date basis.
            if (!hasSelected) {
                orderCurrentFortnightAmountAndValue = presenter.getAmountAndValueOfOrdersInDateRangeUsingBillingDateAsync(
                    currentFortnightStartDate,
                    currentFortnightEndDate
                )

                orderPreviousFortnightAmountAndValue = presenter.getAmountAndValueOfOrdersInDateRangeUsingBillingDateAsync(
                    previousFortnightStartDate,
                    previousFortnightEndDate
                )
            } else {
                orderCurrentFortnightAmountAndValue = presenter.getAmountAndValueOfOrdersInDateRangeUsingOrderDateAsync(
                    currentFortnightStartDate,
                    currentFortnightEndDate
                )

                orderPreviousFortnightAmountAndValue = presenter.getAmountAndValueOfOrdersInDateRangeUsingOrderDateAsync(
                    previousFortnightStartDate,
                    previousFortnightEndDate
                )
            }

            // View writes must run on the UI thread; if the fragment has no activity, activity?.
            // skips the update.
            activity?.runOnUiThread {
                // Both fortnights are summed into one title; for example, current (3, 150.0) and
                // previous (2, 50.5) pass a value of 200.5 and a count of 5 to the format string.
                requireView().findViewById<AppCompatTextView>(R.id.screen_title)?.text =
                    context?.getString(
                        R.string.fortnight_report_section_title,
                        orderCurrentFortnightAmountAndValue.second + orderPreviousFortnightAmountAndValue.second,
                        orderCurrentFortnightAmountAndValue.first + orderPreviousFortnightAmountAndValue.first
                    )
            }
        }
    }

    /**
     * Fills the current-fortnight card with its period label, order count, billing count and total
     * order value.
     */
    private fun loadCurrentFortnightData(selectedOrderFilterId: Int) {
        val hasSelected = hasSelected(selectedOrderFilterId, filterButtonOrderDate!!.id)
        lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
            // The bounds are fetched once and reused for all three queries and for the period
            // label, so the figures and the shown dates match.
            val currentFortnightStartDate = presenter.getCurrentFortnightStartDateAsync()
            val currentFortnightEndDate = presenter.getCurrentFortnightEndDateAsync()

            val orderAmountCurrentFortnight: Int
            val billingAmountCurrentFortnight: Int
            val orderTotalValueCurrentFortnight: Double
            // Each branch makes three queries over the same range, either all by billing date or
            // all by order date.
            if (!hasSelected) {
                orderAmountCurrentFortnight =
                    presenter.getOrderAmountInDanteRangeUsingBillingDateAsync(
                        currentFortnightStartDate,
                        currentFortnightEndDate
                    )

                billingAmountCurrentFortnight =
                    presenter.getBillingAmountInDateRangeUsingBillingDateAsync(
                        currentFortnightStartDate,
                        currentFortnightEndDate
                    )

                orderTotalValueCurrentFortnight =
                    presenter.getOrderTotalValueInDateRangeUsingBillingDateAsync(
                        currentFortnightStartDate,
                        currentFortnightEndDate
                    )
            } else {
                orderAmountCurrentFortnight =
                    presenter.getOrderAmountInDanteRangeUsingOrderDateAsync(
                        currentFortnightStartDate,
                        currentFortnightEndDate
                    )

                billingAmountCurrentFortnight =
                    presenter.getBillingAmountInDateRangeUsingOrderDateAsync(
                        currentFortnightStartDate,
                        currentFortnightEndDate
                    )

                orderTotalValueCurrentFortnight =
                    presenter.getOrderTotalValueInDateRangeUsingOrderDateAsync(
                        currentFortnightStartDate,
                        currentFortnightEndDate
                    )
            }

            // Posting to the main looper moves the view updates off the IO thread; both bounds are
            // formatted as "dd/MMM" into the fortnight_period string.
            Handler(Looper.getMainLooper()).post {
                requireView().findViewById<TextView>(R.id.current_fortnight_period)?.text = context?.getString(
                    R.string.fortnight_period,
                    DateUtils.formatDate("dd/MMM", currentFortnightStartDate),
                    DateUtils.formatDate("dd/MMM", currentFortnightEndDate)
                )
                requireView().findViewById<AppCompatTextView>(R.id.order_amount_current_fortnight_value)?.text =
                    orderAmountCurrentFortnight.toString()
                requireView().findViewById<AppCompatTextView>(R.id.billing_amount_current_fortnight_value)?.text =
                    billingAmountCurrentFortnight.toString()
                // The total is formatted through the simple_monetary_format string resource and
                // not with toString, as the counts are.
                requireView().findViewById<AppCompatTextView>(R.id.order_total_value_current_fortnight_value)?.text =
                    context?.getString(R.string.simple_monetary_format, orderTotalValueCurrentFortnight)
            }
        }
    }

    /**
     * Mirrors loadCurrentFortnightData for the previous fortnight, using the presenter's
     * previous-fortnight bounds.
     */
    private fun loadPreviousFortnightData(selectedOrderFilterId: Int) {
        val hasSelected = hasSelected(selectedOrderFilterId, filterButtonOrderBilled!!.id)

        lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
            val previousFortnightStartDate = presenter.getPreviousFortnightStartDateAsync()
            val previousFortnightEndDate = presenter.getPreviousFortnightEndDateAsync()

            val orderAmountPreviousFortnight: Int
            val billingAmountPreviousFortnight: Int
            val orderTotalPreviousFortnight: Double

            // As in the current-fortnight loader, this flag picks billing-date or order-date
            // queries for all three figures.
            if (!hasSelected) {
                orderAmountPreviousFortnight =
                    presenter.getOrderAmountInDanteRangeUsingBillingDateAsync(
                        previousFortnightStartDate,
                        previousFortnightEndDate
                    )

                billingAmountPreviousFortnight =
                    presenter.getBillingAmountInDateRangeUsingBillingDateAsync(
                        previousFortnightStartDate,
                        previousFortnightEndDate
                    )
                orderTotalPreviousFortnight =
                    presenter.getOrderTotalValueInDateRangeUsingBillingDateAsync(
                        previousFortnightStartDate,
                        previousFortnightEndDate
                    )
            } else {
                orderAmountPreviousFortnight =
                    presenter.getOrderAmountInDanteRangeUsingOrderDateAsync(
                        previousFortnightStartDate,
                        previousFortnightEndDate
                    )

                billingAmountPreviousFortnight =
                    presenter.getBillingAmountInDateRangeUsingOrderDateAsync(
                        previousFortnightStartDate,
                        previousFortnightEndDate
                    )

                orderTotalPreviousFortnight =
                    presenter.getOrderTotalValueInDateRangeUsingOrderDateAsync(
                        previousFortnightStartDate,
                        previousFortnightEndDate
                    )
            }

            // Results are posted back to the main thread before any view is touched, with the same
            // "dd/MMM" period label format.
            Handler(Looper.getMainLooper()).post {
                requireView().findViewById<AppCompatTextView>(R.id.previous_fortnight_period)?.text = context?.getString(
                    R.string.fortnight_period,
                    DateUtils.formatDate("dd/MMM", previousFortnightStartDate),
                    DateUtils.formatDate("dd/MMM", previousFortnightEndDate)
                )

                requireView().findViewById<AppCompatTextView>(R.id.order_amount_previous_fortnight_value)?.text =
                    orderAmountPreviousFortnight.toString()
                requireView().findViewById<AppCompatTextView>(R.id.billing_amount_previous_fortnight_value)?.text =
                    billingAmountPreviousFortnight.toString()
                // The previous fortnight's total uses the same monetary string format as the
                // current fortnight's.
                requireView().findViewById<AppCompatTextView>(R.id.order_total_value_previous_fortnight_value)?.text =
                    context?.getString(R.string.simple_monetary_format, orderTotalPreviousFortnight)
            }
        }
    }

    private fun hasSelected(selectedOrderFilterId: Int, resId: Int): Boolean {
        var hasSelected = false
        Handler(Looper.getMainLooper()).post {
            hasSelected = selectedOrderFilterId == resId
        }
        return hasSelected
    }
}

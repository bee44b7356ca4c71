/*
 * Shows order and billing figures for the current and the previous fortnight side by side, with
 * the user choosing which date places an order in a fortnight. When the view is created, the
 * fragment opens a ReportFortnightsOrderValueTypeDialog preset to the stored filter id. When that
 * dialog is dismissed, two independent coroutines each fetch fortnight bounds and three figures
 * from the presenter on the IO dispatcher. Each coroutine posts its results to the main looper and
 * writes only its own group of text views, so the two halves of the screen can fill in either
 * order. Figures are loaded only from the dialog's dismiss listener.
 */
package com.weltalix.prinomex.view.fragment.reports

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope

import com.weltalix.prinomex.R
import com.weltalix.prinomex.extensions.filterBar
import com.weltalix.prinomex.extensions.inflate
import com.weltalix.prinomex.presenter.ReportFortnightsPresenter
import com.weltalix.prinomex.utils.DateUtils
import com.weltalix.prinomex.utils.OnDismissListener
import com.weltalix.prinomex.view.activity.MenuActivity
import com.weltalix.prinomex.view.dialog.ReportFortnightsOrderValueTypeDialog
import com.weltalix.prinomex.view.fragment.BaseFragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReportFortnights : BaseFragment() {

    /**
     * Radio id of the date filter. It starts at the billed-date option and is handed to the dialog
     * as its preset. It is replaced only when the dialog reports a new choice, so later reloads
     * reuse the last choice.
     */
    private var currentFilterId = R.id.order_billed_date_radio
    val presenter = ReportFortnightsPresenter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The as? cast yields null under any host other than MenuActivity, so the filter bar step
        // is then skipped.
        resetFilters()
        (activity as? MenuActivity)?.filterBar?.hideFilterBarContainer()
        // With a null container nothing is inflated and null is returned, and the framework then
        // does not call onViewCreated.
        return container?.inflate(R.layout.report_fortnights_layout)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        resetFilters(true)

        // The dialog reports its result through the varargs. The first argument is always read,
        // and the second only when the first is false.
        val onDismissListener = object : OnDismissListener {
            override fun dismissed(vararg args: Any?) {
                if (args != null) {
                    // A false first argument means a new choice, and the second argument, cast to
                    // Int, becomes the filter id. Any other first value keeps the previous id.
                    if (args[0] == false) {
                        currentFilterId = args[1] as Int
                    }
                    // Both loaders receive the same id read here, so the two halves of the screen
                    // are filtered alike.
                    loadCurrentFortnightData(selectedOrderFilterId = currentFilterId)
                    loadPreviousFortnightData(selectedOrderFilterId = currentFilterId)
                }
            }
        }

        ReportFortnightsOrderValueTypeDialog
            .invoke(onDismissListener, currentFilterId)
            .show(
                childFragmentManager.beginTransaction(),
                ReportFortnightsOrderValueTypeDialog::class.java.simpleName
            )
    }

    /**
     * Loads the current fortnight. Only order_date_radio selects the order-date query variants.
     * Any other id, including order_billed_date_radio, selects the billing-date variants.
     */
    private fun loadCurrentFortnightData(selectedOrderFilterId: Int) {

        val hasSelectedOrderDateRadio =
            hasSelected(selectedOrderFilterId, R.id.order_date_radio)

        // The bounds and the three queries run one after another on the IO dispatcher. The
        // coroutine belongs to the fragment's lifecycle scope, so it is cancelled when the
        // fragment is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            // Each bound is fetched once and reused for all three queries and for the period
            // label, so the figures and the label describe the same range.
            val currentFortnightStartDateAsync = presenter.getCurrentFortnightStartDateAsync()
            val currentFortnightEndDateAsync = presenter.getCurrentFortnightEndDateAsync()

            /** ORDER AMOUNT **/
            val orderAmountCurrentFortnight = if (hasSelectedOrderDateRadio) {
                presenter.getOrderAmountInDanteRangeUsingOrderDateAsync(
                    startDate = currentFortnightStartDateAsync,
                    endDate = currentFortnightEndDateAsync
                )
            } else {
                presenter.getOrderAmountInDanteRangeUsingBillingDateAsync(
                    startDate = currentFortnightStartDateAsync,
                    endDate = currentFortnightEndDateAsync
                )
            }

            /** BILLING AMOUNT **/

            val billingAmountCurrentFortnight = if (hasSelectedOrderDateRadio) {
                presenter.getBillingAmountInDateRangeUsingOrderDateAsync(
                    startDate = currentFortnightStartDateAsync,
                    endDate = currentFortnightEndDateAsync
                )
            } else {
                presenter.getBillingAmountInDateRangeUsingBillingDateAsync(
                    startDate = currentFortnightStartDateAsync,
                    endDate = currentFortnightEndDateAsync
                )
            }

            /** ORDER TOTAL VALUE **/

            val orderTotalValueCurrentFortnight = if (hasSelectedOrderDateRadio) {
                presenter.getOrderTotalValueInDateRangeUsingOrderDateAsync(
                    startDate = currentFortnightStartDateAsync,
                    endDate = currentFortnightEndDateAsync
                )
            } else {
                presenter.getOrderTotalValueInDateRangeUsingBillingDateAsync(
                    startDate = currentFortnightStartDateAsync,
                    endDate = currentFortnightEndDateAsync
                )
            }

            // requireView() throws if the view was destroyed before this post runs, so the block
            // returns early when the screen was left while a query was pending.
            Handler(Looper.getMainLooper()).post {
                if (view == null) return@post
                // Each findViewById result is safe-called, so a layout without that id skips the
                // assignment instead of throwing.
                requireView().findViewById<TextView>(R.id.current_fortnight_period)?.text =
                    context?.getString(
                        R.string.fortnight_period,
                        DateUtils.formatDate("dd/MMM", currentFortnightStartDateAsync),
                        DateUtils.formatDate("dd/MMM", currentFortnightEndDateAsync)
                    )

                // Order and billing amounts are shown through toString. The total value is
                // formatted through simple_monetary_format instead.
                requireView().findViewById<AppCompatTextView>(R.id.order_amount_current_fortnight_value)?.text =
                    orderAmountCurrentFortnight.toString()

                requireView().findViewById<AppCompatTextView>(R.id.billing_amount_current_fortnight_value)?.text =
                    billingAmountCurrentFortnight.toString()

                requireView().findViewById<AppCompatTextView>(R.id.order_total_value_current_fortnight_value)?.text =
                    context?.getString(
                        R.string.simple_monetary_format,
                        orderTotalValueCurrentFortnight
                    )
            }
        }
    }

    /**
     * Loads the previous fortnight. Here the test is inverted: only order_billed_date_radio
     * selects the billing-date query variants, and any other id selects the order-date ones.
     */
    private fun loadPreviousFortnightData(selectedOrderFilterId: Int) {

        // With the initial filter id, order_billed_date_radio, this flag is true, so the
        // billing-date variants run below.
        val hasSelectedOrderBilledDateRadio =
            hasSelected(selectedOrderFilterId, R.id.order_billed_date_radio)

        lifecycleScope.launch(Dispatchers.IO) {
            val previousFortnightStartDateAsync =
                presenter.getPreviousFortnightStartDateAsync()
            val previousFortnightEndDateAsync = presenter.getPreviousFortnightEndDateAsync()

            /** ORDER AMOUNT **/
            val orderAmountPreviousFortnight = if (!hasSelectedOrderBilledDateRadio) {
                presenter.getOrderAmountInDanteRangeUsingOrderDateAsync(
                    startDate = previousFortnightStartDateAsync,
                    endDate = previousFortnightEndDateAsync
                )
            } else {
                presenter.getOrderAmountInDanteRangeUsingBillingDateAsync(
                    startDate = previousFortnightStartDateAsync,
                    endDate = previousFortnightEndDateAsync
                )
            }

            /** BILLING AMOUNT **/

            val billingAmountPreviousFortnight = if (!hasSelectedOrderBilledDateRadio) {
                presenter.getBillingAmountInDateRangeUsingOrderDateAsync(
                    startDate = previousFortnightStartDateAsync,
                    endDate = previousFortnightEndDateAsync
                )
            } else {
                presenter.getBillingAmountInDateRangeUsingBillingDateAsync(
                    startDate = previousFortnightStartDateAsync,
                    endDate = previousFortnightEndDateAsync
                )
            }

            /** ORDER TOTAL VALUE **/

            val orderTotalPreviousFortnight = if (!hasSelectedOrderBilledDateRadio) {
                presenter.getOrderTotalValueInDateRangeUsingOrderDateAsync(
                    startDate = previousFortnightStartDateAsync,
                    endDate = previousFortnightEndDateAsync
                )
            } else {
                presenter.getOrderTotalValueInDateRangeUsingBillingDateAsync(
                    startDate = previousFortnightStartDateAsync,
                    endDate = previousFortnightEndDateAsync
                )
            }

            // Views may only be touched on the main thread, so results computed on the IO
            // dispatcher are posted to the main looper. The view check that follows drops the
            // update when the screen has already been left.
            Handler(Looper.getMainLooper()).post {
                if (view == null) return@post
                requireView().findViewById<AppCompatTextView>(R.id.previous_fortnight_period)?.text =
                    context?.getString(
                        R.string.fortnight_period,
                        DateUtils.formatDate("dd/MMM", previousFortnightStartDateAsync),
                        DateUtils.formatDate("dd/MMM", previousFortnightEndDateAsync)
                    )

                requireView().findViewById<AppCompatTextView>(R.id.order_amount_previous_fortnight_value)?.text =
                    orderAmountPreviousFortnight.toString()

                requireView().findViewById<AppCompatTextView>(R.id.billing_amount_previous_fortnight_value)?.text =
                    billingAmountPreviousFortnight.toString()

                // The monetary string receives the raw total, and any rounding or currency layout
                // comes from that resource.
                requireView().findViewById<AppCompatTextView>(R.id.order_total_value_previous_fortnight_value)?.text =
                    context?.getString(
                        R.string.simple_monetary_format,
                        orderTotalPreviousFortnight
                    )
            }
        }
    }

    /**
     * Plain id equality. The two loaders test against different radio ids, so a true result
     * selects the order-date variants in one loader and the billing-date variants in the other.
     */
    private fun hasSelected(selectedOrderFilterId: Int, resId: Int): Boolean {
        return selectedOrderFilterId == resId
    }
}

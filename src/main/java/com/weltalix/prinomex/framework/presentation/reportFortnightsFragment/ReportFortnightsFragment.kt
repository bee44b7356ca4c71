/*
 * Shows the fortnight report and lets the user switch between billing-date and order-date grouping
 * with two mutually exclusive filter buttons. The buttons go on the activity's filter bar when one
 * exists, and otherwise on a filter bar in the fragment's own layout. Each selection launches a
 * load on the IO dispatcher through a presenter taken from a Koin scope, then writes the result
 * into the data binding and applies it on the main thread. The Koin scope is opened when the
 * fragment is constructed and closed in onDestroy.
 */
package com.weltalix.prinomex.framework.presentation.reportFortnightsFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.coroutineScope
import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.corebusiness.LoadReportFortnightPresentationBusiness.FilterType
import com.weltalix.prinomex.databinding.ReportFortnightsLayoutBinding
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.extensions.getFilterBar
import com.weltalix.prinomex.framework.presentation.baseFragment.BaseFragment
import com.weltalix.prinomex.framework.presentation.filterBar.FilterBar
import com.weltalix.prinomex.framework.presentation.menuActivity.MenuActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named

class ReportFortnightsFragment : BaseFragment() {

    private lateinit var binding: ReportFortnightsLayoutBinding

    private var filterButtonOrderDate: LinearLayout? = null
    private var filterButtonOrderBilled: LinearLayout? = null
    /**
     * The scope is created or reused under a fixed id, so instances of this fragment resolve from
     * the same scope until onDestroy closes it.
     */
    private val scopeForReportFortnightsFragment =
            getKoin().getOrCreateScope("ReportFortnightsFragment", named("ReportFortnightsFragment"))

    private val presenter: ReportFortnightsPresenter =
            scopeForReportFortnightsFragment.get()

    /**
     * This value drives only the first load; the button listeners pass their own filter type to
     * loadReportData and leave this field unchanged.
     */
    private var currentFilterId: FilterType = FilterType.BILLING_DATE

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        resetFilters(false)


        (activity as? MenuActivity)?.getFilterBar()?.showFilterBarContainer()

        binding = ReportFortnightsLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without an activity filter bar, the layout's own filter bar and toolbar are shown instead
        val filterBar = (activity?.getFilterBar()) ?: requireView().findViewById<FilterBar>(R.id.reportFortnightsFilterBar)?.apply {
            requireView().findViewById<Toolbar>(R.id.toolbar)?.visibility = View.VISIBLE
            visibility = View.VISIBLE
            setBottomShadowVisibility()
        }

        // Billing date is preselected to match the initial filter, and each listener selects its
        // own button and clears the other, so only one stays selected.
        this.filterButtonOrderBilled = filterBar?.addFilterButton(
                R.string.consider_order_billed_date_radio_label_,
                listener = {
                    it.isSelected = true
                    this.filterButtonOrderDate?.isSelected = false
                    loadReportData(FilterType.BILLING_DATE)
                }
        )?.apply {
            isSelected = true
            // View.setPadding takes raw pixels, not dp.
            setPadding(16, 16, 16, 16)
        } as LinearLayout?


        this.filterButtonOrderDate = filterBar?.addFilterButton(
                R.string.consider_order_date_radio_label_,
                listener = {
                    it.isSelected = true
                    this.filterButtonOrderBilled?.isSelected = false
                    loadReportData(FilterType.ORDER_DATE)
                }
        )?.apply {
            setPadding(16, 16, 16, 16)
        } as LinearLayout?

        loadReportData(currentFilterId)
    }

    private fun loadReportData(filterType: FilterType){
        // The coroutine is tied to the fragment's lifecycle, so it is cancelled on destroy, and
        // failures go to the shared exception handler. The binding variable is set on the IO
        // thread, and executePendingBindings then runs on Main so the views show the new report at
        // once.
        lifecycle.coroutineScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
            binding.reportFortnightPresentation =
                    presenter.getReportFortnightPresentation(filterType)
            withContext(Dispatchers.Main) {
                binding.executePendingBindings()
            }
        }
    }

    override fun onDestroy() {
        // Closing the scope before super.onDestroy releases the presenter and other scoped
        // instances along with the fragment, so a later instance gets a fresh scope.
        scopeForReportFortnightsFragment.close()
        super.onDestroy()
    }
}

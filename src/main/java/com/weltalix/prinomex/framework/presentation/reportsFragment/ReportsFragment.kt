/*
 * Shows a reports menu in which each entry opens one report screen, and changes the host
 * activity's toolbar while that menu is shown. onCreate hides the toolbar's filter bar and quality
 * indicator and sets the reports title. onPause shows those views again and puts back the
 * main-menu title. onCreateView supplies the layout, and onViewCreated wires one navigation
 * handler per report entry.
 */
package com.weltalix.prinomex.framework.presentation.reportsFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.extensions.getFilterBar
import com.weltalix.prinomex.framework.presentation.baseFragment.BaseFragment
import com.weltalix.prinomex.framework.presentation.mainActivity.MainActivity
import com.weltalix.prinomex.framework.presentation.menuActivity.MenuActivity

class ReportsFragment : BaseFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every lookup inside the activity's toolbar is null-checked, so a toolbar that lacks one
        // of these children is skipped without throwing.
        activity?.findViewById<Toolbar>(R.id.toolbar)?.apply {
            findViewById<View>(R.id.filterBarContainer)?.visibility = View.GONE
            // INVISIBLE keeps the indicator's space in the toolbar layout, while GONE collapses
            // the filter bar container completely.
            findViewById<View>(R.id.orderQualityIndicatorView)?.visibility = View.INVISIBLE
            findViewById<AppCompatTextView>(R.id.title)?.text =
                context.getString(R.string.menu_item_reports)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (activity as? MenuActivity)?.apply {
            // The filter bar is hidden only when the host is MenuActivity; under any other
            // activity the as? cast gives null and nothing happens.
            getFilterBar()?.hideFilterBarContainer()
        }
        // With a null container no view is inflated and the fragment has no view. Otherwise the
        // layout is inflated with attachToRoot false, because the fragment manager attaches it
        // itself.
        return container?.let {
            LayoutInflater.from(container.context).inflate(
                R.layout.reports_fragment_layout, container, false
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the current activity is not MenuActivity, the toolbar in this fragment's own layout
        // becomes MainActivity's action bar and is made visible.
        if (globalValueUtils.currentActivityComponentClassName != MenuActivity::class.qualifiedName) {
            (activity as? MainActivity)?.setSupportActionBar(requireView().findViewById(R.id.toolbar))
            requireView().findViewById<Toolbar>(R.id.toolbar)?.visibility = View.VISIBLE
        }
        // A navigation failure, such as no NavController or an action that is invalid from the
        // current destination, is only printed, so the user stays on this menu.
        requireView().findViewById<AppCompatTextView>(R.id.fortnights).setOnClickListener {
            try {
                findNavController()
                    .navigate(ReportsFragmentDirections.actionReportsFragmentToReportFortnights())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        requireView().findViewById<AppCompatTextView>(R.id.fortnight_day_by_day)?.setOnClickListener {
            try {
                findNavController()
                    .navigate(ReportsFragmentDirections.actionReportsFragmentToReportsFortnightDayByDay())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        requireView().findViewById<AppCompatTextView>(R.id.lowered_charters_by_fortnights)?.setOnClickListener {
            try {
                findNavController()
                    .navigate(ReportsFragmentDirections.actionReportsFragmentToReportsLoweringByFortnight())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        requireView().findViewById<TextView>(R.id.delayed_total_by_client)?.setOnClickListener {
            try {
                findNavController()
                    .navigate(ReportsFragmentDirections.actionReportsFragmentToChartTotalDelayedByClientReportFragment())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        requireView().findViewById<TextView>(R.id.report_stock_product)?.setOnClickListener {
            try {
                findNavController()
                    .navigate(ReportsFragmentDirections.actionReportsFragmentToReportStockProductFragment())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Reverses the toolbar changes made in onCreate, so the next screen sees the filter bar, the
     * indicator and the main-menu title again.
     */
    override fun onPause() {
        super.onPause()
        activity?.findViewById<Toolbar>(R.id.toolbar)?.apply {
            findViewById<View>(R.id.filterBarContainer)?.visibility = View.VISIBLE
            findViewById<View>(R.id.orderQualityIndicatorView)?.visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.title)?.text =
                context.getString(R.string.bottom_navigation_menu_main_menu)
        }
    }
}

/*
 * Shows the reports menu and sends the user to one of four report screens. Callbacks on the base
 * fragment's lifecycle observer adjust the shared activity toolbar. On create they hide two
 * toolbar views and set the reports title, and on pause they restore the views and the main menu
 * title.
 */
package com.weltalix.prinomex.view.fragment.userDataMenuFragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.weltalix.prinomex.R
import com.weltalix.prinomex.extensions.getFilterBar
import com.weltalix.prinomex.view.activity.MainActivity
import com.weltalix.prinomex.view.activity.MenuActivity
import com.weltalix.prinomex.view.fragment.BaseFragment

class ReportsFragment : BaseFragment() {
  init {
    // Finds the toolbar through the host activity, so each step is skipped when there is no
    // activity or the toolbar lacks that view.
    fragmentLifecycleObserver.addOnCreateCallback {
      activity?.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)?.let {
        it.findViewById<View>(R.id.sm)?.visibility = View.GONE
        // INVISIBLE keeps the indicator's space in the toolbar layout, while the view above is
        // taken out of the layout with GONE.
        it.findViewById<View>(R.id.orderQualityIndicatorView)?.visibility = View.INVISIBLE
        it.findViewById<androidx.appcompat.widget.AppCompatTextView>(jsl.barcodlib.R.id.title)?.text =
            it.context.getString(R.string.menu_item_reports)
      }
    }

    // Reverses the create-time changes, so the toolbar is back in its main menu state once this
    // screen stops being active.
    fragmentLifecycleObserver.addOnPauseCallback {
      activity?.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)?.let {
        it.findViewById<View>(R.id.sm)?.visibility = View.VISIBLE
        it.findViewById<View>(R.id.orderQualityIndicatorView)?.visibility = View.VISIBLE
        it.findViewById<androidx.appcompat.widget.AppCompatTextView>(jsl.barcodlib.R.id.title)?.text =
            it.context.getString(R.string.bottom_navigation_menu_main_menu)
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    (activity as? MenuActivity)?.getFilterBar()?.hideFilterBarContainer()
    // Returns null, so there is no view, when there is no container. The container supplies layout
    // parameters only and is not attached to.
    return container?.let { LayoutInflater.from(container.context).inflate(R.layout.reports_fragment_layout, container, false) }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Outside MenuActivity, the fragment's own toolbar becomes the action bar and is shown. The
    // cast uses as?, so a host that is not a MainActivity gets only the visibility change.
    if (globalValueUtils.currentActivityComponentClassName != MenuActivity::class.qualifiedName) {
      (activity as? MainActivity)?.setSupportActionBar(requireView().findViewById(R.id.toolbar))
      (requireView().findViewById<View>(R.id.toolbar))?.visibility = View.VISIBLE
    }

    requireView().findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.fortnights).setOnClickListener {
      // navigate throws when the action is not valid from the current destination, for example
      // after a quick second tap. The exception is only printed, so the screen stays open.
      try {
        findNavController().navigate(ReportsFragmentDirections.actionReportsFragmentToReportFortnights())
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }

    requireView().findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.fortnight_day_by_day)?.setOnClickListener {
      try {
        findNavController().navigate(ReportsFragmentDirections.actionReportsFragmentToReportsFortnightDayByDay())
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }

    requireView().findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.lowered_charters_by_fortnights)?.setOnClickListener {
      try {
        findNavController().navigate(ReportsFragmentDirections.actionReportsFragmentToReportsLoweringByFortnight())
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }

    requireView().findViewById<TextView>(R.id.delayed_total_by_client)?.setOnClickListener {
      try {
        findNavController().navigate(ReportsFragmentDirections.actionReportsFragmentToChartTotalDelayedByClientReportFragment())
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
  }
}

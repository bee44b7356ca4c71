/*
 * Handles speed-dial taps by sending each known action id to a destination through the view's nav
 * controller. It logs any exception instead of throwing it, and reports whether the tap was
 * handled.
 */
package com.weltalix.prinomex.framework.presentation.clientSelectionFragment

import androidx.navigation.findNavController
import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.SafeCrashlytics
import com.leinardi.android.speeddial.SpeedDialActionItem
import com.leinardi.android.speeddial.SpeedDialView

internal class ClientSelectionFragmentSpeedDialListener(
    private val view: SpeedDialView
) : SpeedDialView.OnActionSelectedListener {
    override fun onActionSelected(item: SpeedDialActionItem): Boolean {
        // Stays false for ids not matched below, and whenever navigation throws before the
        // assignment.
        var result = false
        try {
            when (item.id) {
                R.id.menu_reports -> {
                    // navigate returns Unit, so comparing its result with Unit turns any completed
                    // call into true.
                    result = view.findNavController().navigate(
                        ClientSelectionFragmentDirections.actionClientSelectionFragmentToReportsNestedGraph()
                    ) == Unit
                }
                R.id.menu_financial -> {
                    result =
                        view.findNavController().navigate(
                            ClientSelectionFragmentDirections.actionClientSelectionFragmentToFinancialFragment(null)
                        ) == Unit
                }
                R.id.menu_exit -> {
                    // Pops back to syncFragment and keeps it on the stack; the result is
                    // popBackStack's own Boolean, false when nothing was popped.
                    result = view.findNavController().popBackStack(
                        R.id.syncFragment,
                        false
                    )
                }
                R.id.menu_config -> {
                    result = view.findNavController().navigate(
                        ClientSelectionFragmentDirections.actionClientSelectionFragmentToConfigurationsFragment()
                    ) == Unit
                }
                R.id.menu_order_list -> {
                    item.labelColor
                    result = view.findNavController().navigate(
                        ClientSelectionFragmentDirections.actionClientSelectionFragmentToOrderListFragment()
                    ) == Unit
                }
            }
        } catch (e: Exception) {
            // After printing and logging, control falls through to return whatever result held
            // before the throw.
            e.printStackTrace()
            SafeCrashlytics.logException(e)
        }
        return result
    }
}

/*
 * Appends client rows to the fragment's adapter and writes the formatted total into the
 * accumulators text view.
 */
package com.weltalix.prinomex.framework.presentation.reportsLoweringClientChartersByFortnightsFragment

import android.widget.TextView
import com.weltalix.prinomex.R
import com.weltalix.prinomex.domain.model.ClientWithLoweringReportPresentation

internal fun updateLoweringReportsTotal(
    fragment: ReportsLoweringClientChartersByFortnightFragment,
    clientWithLoweringReportPresentation: List<ClientWithLoweringReportPresentation>,
    total: Double
) {
    fragment.adapter.addAll(clientWithLoweringReportPresentation)

    // The !! throws if the fragment has no view, so this must run only while the view exists. If
    // the context is null, the text is set to null.
    fragment.view!!.findViewById<TextView>(R.id.accumulators)?.text = fragment.context?.getString(
        R.string.clients_with_lowering_charters_view_holder_accumulator,
        total
    )
}

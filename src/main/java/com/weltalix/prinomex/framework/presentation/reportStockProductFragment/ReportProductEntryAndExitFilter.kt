/*
 * Fixed set of three filter options for the entry and exit report, each holding a localized label
 * taken from string resources.
 */
package com.weltalix.prinomex.framework.presentation.reportStockProductFragment

import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.extensions.getStringNonNullable

sealed class ReportProductEntryAndExitFilter(val value: String) {

    /**
     * Each label is resolved when its object is first accessed, so App.context must already be set
     * by then.
     */
    object All : ReportProductEntryAndExitFilter(App.context.getStringNonNullable(R.string.product_entry_and_exit_all_filters))
    object HasArrived : ReportProductEntryAndExitFilter(App.context.getStringNonNullable(R.string.product_entry_and_exit_has_arrived_filters))
    object Ended : ReportProductEntryAndExitFilter(App.context.getStringNonNullable(R.string.product_entry_and_exit_ended_filters))

}

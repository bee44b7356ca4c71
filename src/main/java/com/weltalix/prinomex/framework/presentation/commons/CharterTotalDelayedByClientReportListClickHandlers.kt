/*
 * Declares a single item-click callback that carries the DelayedClientCharter of the clicked
 * report row.
 */
package com.weltalix.prinomex.framework.presentation.commons

import com.weltalix.prinomex.domain.model.DelayedClientCharter

interface CharterTotalDelayedByClientReportListClickHandlers {
    fun onItemClick(delayedClientCharter: DelayedClientCharter)
}

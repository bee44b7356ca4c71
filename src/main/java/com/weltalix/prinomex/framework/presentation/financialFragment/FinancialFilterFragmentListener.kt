/*
 * Callback pair for a financial filter view: onApply hands back a FinancierFilter, onCancel
 * reports a cancel.
 */
package com.weltalix.prinomex.framework.presentation.financialFragment

import com.weltalix.prinomex.domain.model.FinancierFilter

interface FinancialFilterFragmentListener {
    fun onApply(filter: FinancierFilter)
    fun onCancel()
}

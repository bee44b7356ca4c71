/*
 * Callback that receives the Group an item click refers to.
 */
package com.weltalix.prinomex.framework.presentation.reportStockProductFragment

import com.weltalix.prinomex.domain.model.Group

interface ReportProductEntryAndExitGroupViewOnClickListener {
    fun onGroupClick(group: Group)
}

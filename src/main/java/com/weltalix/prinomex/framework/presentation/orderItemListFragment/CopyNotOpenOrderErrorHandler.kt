/*
 * Error callback for copying an order: any non-null throwable sends the notification that finishes
 * the menu activity.
 */
package com.weltalix.prinomex.framework.presentation.orderItemListFragment

import com.weltalix.prinomex.domain.event.ObservableUtils

internal object CopyNotOpenOrderErrorHandler : (Throwable?) -> Unit {
    override fun invoke(it: Throwable?) {
        it?.let { ObservableUtils.notifyFinishLoadMenuActivity() }
    }
}

/*
 * Save error callback: a non-null throwable calls ObservableUtils.notifyFinishLoadMenuActivity,
 * and null does nothing.
 */
package com.weltalix.prinomex.framework.presentation.orderListFragment

import com.weltalix.prinomex.domain.event.ObservableUtils

internal object OrderListFragmentSaveErrorHandler : (Throwable?) -> Unit {
    override fun invoke(it: Throwable?) {
        if(it != null) {
            ObservableUtils.notifyFinishLoadMenuActivity()
        }
    }
}

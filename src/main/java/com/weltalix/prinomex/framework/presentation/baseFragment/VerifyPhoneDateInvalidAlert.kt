/*
 * Function object that, each time it is invoked, posts a new ShowAlertInvalidPhoneDateEvent on the
 * fragment's event bus.
 */
package com.weltalix.prinomex.framework.presentation.baseFragment

import com.weltalix.prinomex.business.events.ShowAlertInvalidPhoneDateEvent

class VerifyPhoneDateInvalidAlert(private val fragment: BaseFragment) : () -> Unit {
    override fun invoke() {
        fragment.eventBus.post(ShowAlertInvalidPhoneDateEvent())
    }
}

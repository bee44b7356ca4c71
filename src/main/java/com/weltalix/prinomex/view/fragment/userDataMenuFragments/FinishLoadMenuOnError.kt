/*
 * Error callback that ends the menu activity's loading only when a non-null throwable is passed.
 */
package com.weltalix.prinomex.view.fragment.userDataMenuFragments

import com.weltalix.prinomex.utils.event.ObservableUtils

internal object FinishLoadMenuOnError : (Throwable?)->Unit {

    override fun invoke(thrw: Throwable?) {
        if (thrw != null) {
            ObservableUtils.notifyFinishLoadMenuActivity()
        }
    }

}

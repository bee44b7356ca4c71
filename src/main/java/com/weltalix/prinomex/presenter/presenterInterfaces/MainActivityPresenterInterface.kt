/*
 * Declares receiver registration, unregistration and shared-file cleanup, each given the Activity
 * to act on.
 */
package com.weltalix.prinomex.presenter.presenterInterfaces

import android.app.Activity

interface MainActivityPresenterInterface {
    fun registerReceiver(activity: Activity)
    fun unregisterReceiver(activity: Activity)
    fun cleanSharedFiles(activity: Activity)

}

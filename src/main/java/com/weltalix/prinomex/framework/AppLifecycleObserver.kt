/*
 * Writes App.activityRunning as true on resume and false on pause, tracking whether the observed
 * owner is resumed; the other lifecycle callbacks do nothing.
 */
package com.weltalix.prinomex.framework

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class AppLifecycleObserver : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
        App.activityRunning = true
    }

    /**
     * Cleared on pause rather than on stop, so the flag is false while the owner is paused but
     * still started.
     */
    override fun onPause(owner: LifecycleOwner) {
        App.activityRunning = false
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }
}

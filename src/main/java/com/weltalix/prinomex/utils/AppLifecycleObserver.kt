/*
 * Mirrors the observed owner's resumed state into the shared App.activityRunning flag, setting it
 * true on resume and false on pause; the other four lifecycle callbacks leave it unchanged.
 */
package com.weltalix.prinomex.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class AppLifecycleObserver : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onResume (owner: LifecycleOwner) {
        App.activityRunning = true
    }

    override fun onPause (owner: LifecycleOwner) {
        App.activityRunning = false
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {

    }
}

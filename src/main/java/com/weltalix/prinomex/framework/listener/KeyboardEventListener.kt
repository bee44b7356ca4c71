/*
 * Reports keyboard visibility to a callback, once right away and then whenever a layout pass finds
 * the state has changed. The object registers itself as a lifecycle observer and as a global
 * layout listener, and onPause removes both. One instance therefore serves only until the
 * activity's next pause.
 */
package com.weltalix.prinomex.framework.listener

import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.weltalix.prinomex.framework.extensions.getRootView
import com.weltalix.prinomex.framework.extensions.isKeyboardOpen

/**
 * Calls back with the keyboard's state now and on each change, until the activity pauses.
 */
class KeyboardEventListener(
    private val activity: AppCompatActivity,
    private val callback: (isOpen: Boolean) -> Unit
) : DefaultLifecycleObserver {

    private val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
        // Starts with the state at construction, the same state the first callback reports. A
        // layout pass with the keyboard unchanged therefore does not report it again.
        private var lastState: Boolean = activity.isKeyboardOpen()

        override fun onGlobalLayout() {
            val isOpen = activity.isKeyboardOpen()
            if (isOpen != lastState) {
                callback(isOpen)
                lastState = isOpen
            }
        }
    }

    init {
        callback(activity.isKeyboardOpen())
        activity.lifecycle.addObserver(this)
        activity.getRootView().viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    override fun onPause(owner: LifecycleOwner) {
        activity.getRootView().viewTreeObserver.removeOnGlobalLayoutListener(listener)
        activity.lifecycle.removeObserver(this)
    }
}

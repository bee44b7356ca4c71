/*
 * Returns a Handler on the main looper, first preparing a looper for the calling thread if it
 * lacks one.
 */
package com.weltalix.prinomex.framework.presentation.catalogProductFragment

import android.os.Handler
import android.os.Looper

@Suppress("FunctionName")
internal fun MainLooperHandler(): Handler {
    if (Looper.myLooper() == null) {
        Looper.prepare()
    }
    return Handler(Looper.getMainLooper())
}

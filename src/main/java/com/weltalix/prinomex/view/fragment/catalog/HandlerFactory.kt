/*
 * Returns a new Handler for the calling thread, first preparing a Looper if the thread has none.
 */
package com.weltalix.prinomex.view.fragment.catalog

import android.os.Handler
import android.os.Looper

object HandlerFactory : () -> Handler {
    override fun invoke(): Handler {
        if (Looper.myLooper() == null) {
            Looper.prepare()
        }
        return Handler()
    }
}

/*
 * Starts a suspend block on a new IO scope and returns its Job for cancellation.
 */
package com.weltalix.prinomex.utils.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun onLaunch(run: suspend () -> Unit): Job {
    return CoroutineScope(Dispatchers.IO).launch {
        run()
    }
}

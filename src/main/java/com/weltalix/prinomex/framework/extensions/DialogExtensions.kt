/*
 * Requests a window feature on a dialog, wrapped in safeRun.
 */
package com.weltalix.prinomex.framework.extensions

import android.app.Dialog

import com.weltalix.prinomex.utils.extensions.safeRun

fun Dialog.safeRequestFeature(featureId: Int) {
    safeRun { requestWindowFeature(featureId) }
}

/*
 * Function object that runs the optional callback through safeRun, or does nothing when the
 * callback is null.
 */
package com.weltalix.prinomex.framework.presentation.baseFragment

import com.weltalix.prinomex.utils.extensions.safeRun

class SafeShowToRecommendedVersion(private val safeOnFinish: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        safeRun { safeOnFinish?.invoke() }
    }
}

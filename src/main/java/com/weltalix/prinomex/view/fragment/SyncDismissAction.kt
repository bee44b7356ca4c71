/*
 * Dismisses the fragment's sync dialog on the activity's UI thread. It does nothing if the weakly
 * held object is gone or is not an Activity.
 */
package com.weltalix.prinomex.view.fragment

import android.app.Activity
import java.lang.ref.WeakReference

internal class SyncDismissAction(
    private val fragment: ConfigurationsFragment,
    private val activityReference: WeakReference<*>,
) : () -> Unit {
    override fun invoke() {
        (activityReference.get() as? Activity)?.runOnUiThread { fragment.dismissSyncDialog() }
    }
}

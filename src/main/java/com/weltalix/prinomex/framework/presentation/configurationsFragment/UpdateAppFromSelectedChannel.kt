/*
 * Starts an app update from the channel chosen in the spinner, passing the selected item's text
 * and a fixed version string to the presenter.
 */
package com.weltalix.prinomex.framework.presentation.configurationsFragment

import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import com.weltalix.prinomex.R

suspend fun ConfigurationsFragment.updateAppFromSelectedChannel() {
    // A detached fragment has no context, so the update is skipped.
    val context = this.context ?: return
    val updateChannelSpinner = view!!.findViewById<AppCompatSpinner>(R.id.update_channel)
    val selectedItem =
        (updateChannelSpinner.selectedView as TextView).text.toString()
    presenter.updateAppAsync(
        selectedItem,
        "1.0.28.9",
        "",
        context
    )
}

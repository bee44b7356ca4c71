/*
 * Opens a configured web page in a browser from an activity that is held only weakly. If that
 * activity has already been collected, no page is opened.
 */
package com.weltalix.prinomex.framework.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.weltalix.prinomex.R
import com.weltalix.prinomex.utils.extensions.nonNullable
import java.lang.ref.WeakReference

class OpenBrowserUtil {
    fun pageJslUpdate(weakActivity: WeakReference<out Activity?>) {
        val link = weakActivity.get()?.getString(R.string.link_jsl_update_version).nonNullable()
        call(weakActivity, link)
    }

    private fun call(weakActivity: WeakReference<out Activity?>, url: String) {
        // Reading the reference once keeps the same activity for both start attempts below.
        val activity = weakActivity.get()
        if (activity != null) {
            val openPageIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                // Adding NEW_TASK lets the browser open in its own task.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                setPackage("com.android.chrome")
            }

            // Prefer Chrome; fall back to any app that can open the link
            try {
                activity.startActivity(openPageIntent)
            } catch (e: Exception) {
                openPageIntent.setPackage(null)
                activity.startActivity(openPageIntent)
            }
        }
    }
}

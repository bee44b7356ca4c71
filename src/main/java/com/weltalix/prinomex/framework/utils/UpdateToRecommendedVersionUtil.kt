/*
 * Prompts the user to update when the app is not on the recommended version, and otherwise
 * continues straight on. Accepting the prompt opens an update page through OpenBrowserUtil.
 * onFinish goes to the dialog, or is called directly when the version is recommended or the
 * activity is gone.
 */
package com.weltalix.prinomex.framework.utils

import android.app.Activity

import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.ViewUtils

import java.lang.ref.WeakReference

import org.koin.core.KoinComponent
import org.koin.core.inject
import org.koin.core.parameter.parametersOf

class UpdateToRecommendedVersionUtil : KoinComponent {
    fun showToRecommendedVersion(
        isRecommendedVersion: Boolean,
        weakActivity: WeakReference<Activity>,
        onFinish: (() -> Unit)? = null
    ) {
        val activity = weakActivity.get()
        if (activity != null) {
            val viewUtils by inject<ViewUtils> { parametersOf(activity) }
            if (isRecommendedVersion.not())
                viewUtils.showConfirmation(
                    R.string.generic_alert_title,
                    R.string.not_is_recommended_version_message,
                    {
                        // The lambda passes on only the weak reference, so the pending dialog
                        // action holds no strong reference to the activity.
                        OpenBrowserUtil().pageJslUpdate(weakActivity)
                    },
                    onFinish = {
                        onFinish?.invoke()
                    }
                )
            else {
                onFinish?.invoke()
            }
        } else {
            // The activity has already been released, so no dialog is shown, but the caller still
            // continues through onFinish.
            onFinish?.invoke()
        }
    }
}

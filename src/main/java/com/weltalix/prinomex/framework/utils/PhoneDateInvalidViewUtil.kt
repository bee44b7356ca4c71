/*
 * Shows a confirmation about the phone date when the date is flagged invalid, and otherwise just
 * continues. onFinish is handed to the dialog when one is shown and is called directly on every
 * other path. yesClick runs only from the dialog's confirm action.
 */
package com.weltalix.prinomex.framework.utils

import android.content.Context

import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.ViewUtils

import java.lang.ref.WeakReference

import org.koin.core.KoinComponent
import org.koin.core.inject
import org.koin.core.parameter.parametersOf

class PhoneDateInvalidViewUtil : KoinComponent {

    fun showMessageToFixPhone(
        isValidDate: Boolean,
        weakContext: WeakReference<Context>,
        yesClick: (() -> Unit)? = null,
        onFinish: (() -> Unit)? = null
    ) {
        val context = weakContext.get()

        // A cleared weak reference means there is no context to show a dialog, so the flow skips
        // it and continues through onFinish.
        if (context != null) {
            // ViewUtils is resolved on each call, with the live context passed as its parameter.
            val viewUtils by inject<ViewUtils> { parametersOf(context) }

            if (isValidDate.not())
                viewUtils.showConfirmation(
                    R.string.generic_alert_title,
                    R.string.phone_date_is_invalid_message,
                    {
                        yesClick?.invoke()
                    },
                    onFinish = {
                        onFinish?.invoke()
                    }
                )
            else
                onFinish?.invoke()
        } else {
            onFinish?.invoke()
        }
    }
}

/*
 * Shows an update message in one of two ways. When isMaxActivation is true, it is a dialog with
 * the generic information title; otherwise it is a short toast. The display call runs inside
 * safeRun.
 */
package com.weltalix.prinomex.framework.presentation.offerManualFragment

import android.widget.Toast
import com.weltalix.prinomex.R
import com.weltalix.prinomex.utils.extensions.safeRun

internal class ShowToastOnUpdateCompletedHandler(private val fragment: OfferManualFragment) : (String, Boolean) -> Unit {
    override fun invoke(message: String, isMaxActivation: Boolean) {
        with(fragment) {
            safeRun {
                if (isMaxActivation) {
                    viewUtils.showMessage(message, getString(R.string.generic_information_title))
                } else {
                    viewUtils.toast(message, Toast.LENGTH_SHORT)
                }
            }
        }
    }
}

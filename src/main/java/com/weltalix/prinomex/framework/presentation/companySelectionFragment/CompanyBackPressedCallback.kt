/*
 * Catches the system back press on the company selection screen and asks the user to confirm
 * logging out instead of leaving. Confirming runs LogoutConfirmedListener, and cancelling does
 * nothing.
 */
package com.weltalix.prinomex.framework.presentation.companySelectionFragment

import androidx.activity.OnBackPressedCallback

import com.weltalix.prinomex.R

class CompanyBackPressedCallback(private val fragment: CompanySelectionFragment, enabled: Boolean) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() {
        with(fragment) {
            viewUtils.showConfirmation(
                R.string.logout_confirmation_msg,
                R.string.generic_alert_title,
                LogoutConfirmedListener(this),
                CancelLogoutListener
            )
        }
    }
}

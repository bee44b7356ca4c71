/*
 * Shows a password dialog and saves the service endpoint only once the presenter accepts the
 * entered password. A rejected password keeps the dialog open with an error on its password field.
 */
package com.weltalix.prinomex.framework.presentation.configurationsFragment

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputLayout
import com.weltalix.prinomex.R

class ConfigurationPasswordClickListener(private val fragment: ConfigurationsFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.viewUtils.confirmConfigurationPasswordDialog(fragment.requireContext()) { alert: AlertDialog, password: String ->
            if (fragment.presenter.validatePassword(password)) {
                fragment.saveServiceEndpoint()
                alert.dismiss()
            } else {
                val layout = alert.findViewById<TextInputLayout?>(R.id.text_input_layout_password)
                layout?.error = fragment.getString(R.string.confirm_configuration_password_error)
            }
        }

        // This runs as soon as the dialog is requested, not after a password is checked.
        fragment.cleanFocusEditTexts()
    }
}

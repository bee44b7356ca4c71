/*
 * Extension on LoginFragment that loads the last logged user from the presenter and stores it in
 * lastLoggedUser. It then switches to the main thread to set the remember checkbox and the
 * username field, and calls autoLogin.
 */
package com.weltalix.prinomex.view.fragment

import android.widget.CheckBox
import com.weltalix.prinomex.R
import com.weltalix.prinomex.extensions.nonNullable
import com.weltalix.prinomex.utils.SafeCrashlytics
import com.weltalix.prinomex.view.utils.MyTextInputEditText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun LoginFragment.fillLoginFields(remember: Boolean) {
    try {
        lastLoggedUser = presenter.getLastLoggedUserAsync()

        // View lookups and autoLogin run on Main. A missing view id leaves that field as it was.
        withContext(Dispatchers.Main) {
            requireView().findViewById<CheckBox>(R.id.remember_password_checkbox)?.isChecked =
                remember
            requireView().findViewById<MyTextInputEditText>(R.id.username)
                ?.setText(lastLoggedUser?.username.nonNullable())
            autoLogin()
        }
    } catch (ex: Exception) {
        SafeCrashlytics.logException(ex)
        //failures are reported and printed, not rethrown
        ex.printStackTrace()
    }
}

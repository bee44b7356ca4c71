/*
 * Shows the last logged-in username and then tries automatic login; any exception is logged and
 * swallowed, so autoLogin is skipped when a step fails.
 */
package com.weltalix.prinomex.framework.presentation.loginFragment

import android.content.Context
import android.content.SharedPreferences
import com.weltalix.prinomex.framework.SafeCrashlytics
import com.weltalix.prinomex.utils.extensions.nonNullable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun LoginFragment.fillLoginFieldsFromDb() {
    try {
        val preferences: SharedPreferences? = activity?.getSharedPreferences("login", Context.MODE_PRIVATE)
        // This name, read from the private login preferences, serves as a fallback.
        val lastLoggedUsername = preferences?.getString("textUserName", "").nonNullable()

        lastLoggedUser = presenter.getLastLoggedUserAsync()

        withContext(Dispatchers.Main) {
            // The presenter's last user wins; the stored preference name is used only when that
            // user or its username is null.
            val username = lastLoggedUser?.username ?: lastLoggedUsername

            binding.loggedUser = username
            binding.executePendingBindings()
            // Runs after the pending bindings are flushed, so the username is already on screen.
            autoLogin()
        }
    } catch (e: Exception) {
        SafeCrashlytics.logException(e)
        e.printStackTrace()
    }
}

/*
 * Lets login proceed when the local database exists or an internet connection is available;
 * otherwise it only shows a message asking the user to connect and retry.
 */
package com.weltalix.prinomex.framework.presentation.loginFragment

import com.weltalix.prinomex.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Verifica se o usuário pode fazer o login.
 *
 * */

internal suspend fun LoginFragment.checkLoginConditions() {
    // The database check runs on the caller's dispatcher, before the switch to the main thread.
    val hasDate = presenter.databaseExists()
    withContext(Dispatchers.Main) {
        if (!hasDate) {
            if (!existeInternetConnection()) {
                viewUtils.showMessage(R.string.login_atabase_does_not_exist_connect_to_the_internet_and_try_again)
            } else {
                executeLogin()
            }
        } else {
            executeLogin()
        }
    }
}

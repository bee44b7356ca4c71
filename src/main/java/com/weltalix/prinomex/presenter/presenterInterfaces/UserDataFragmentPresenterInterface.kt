package com.weltalix.prinomex.presenter.presenterInterfaces

/**
 * Declares the single suspending logout action for the user data screen.
 */
interface UserDataFragmentPresenterInterface {
    suspend fun userLogout()
}

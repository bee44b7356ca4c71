/*
 * Wraps a call to the login process, with a fixed autoLogin flag, as a function value that takes
 * no arguments.
 */
package com.weltalix.prinomex.framework.presentation.loginFragment

internal class LoginFragmentCheckNeedsToSynchronizeOnLoginOffline(private val fragment: LoginFragment, private val autoLogin: Boolean) : () -> Unit {
    override fun invoke() {
        fragment.performLoginProcess(autoLogin)
    }
}

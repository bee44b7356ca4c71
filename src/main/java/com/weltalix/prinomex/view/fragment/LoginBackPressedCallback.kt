package com.weltalix.prinomex.view.fragment

import androidx.activity.OnBackPressedCallback

class LoginBackPressedCallback(isEnabled: Boolean) : OnBackPressedCallback(isEnabled) {

    /**
     * Empty body keeps the callback consuming the press while it is enabled.
     */
    override fun handleOnBackPressed() {
        //Back presses are ignored on the login screen
    }
}

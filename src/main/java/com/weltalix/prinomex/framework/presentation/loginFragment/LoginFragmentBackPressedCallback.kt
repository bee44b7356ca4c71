package com.weltalix.prinomex.framework.presentation.loginFragment

import androidx.activity.OnBackPressedCallback

/**
 * The enabled flag decides whether back presses are consumed.
 */
class LoginFragmentBackPressedCallback(enabled: Boolean): OnBackPressedCallback(enabled){
    // O botão voltar é ignorado na tela de login.
    override fun handleOnBackPressed() {

    }
}

/*
 * Runs the presenter's date check in the fragment's lifecycleScope, so leaving the fragment
 * cancels it.
 */
package com.weltalix.prinomex.framework.presentation.baseFragment

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal fun BaseFragment.validatePhoneDate() {
    lifecycleScope.launch {
        baseFragmentPresenter.showDateExploit(VerifyPhoneDateInvalidAlert(this@validatePhoneDate))
    }
}

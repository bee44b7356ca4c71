/*
 * Passes each keyboard visibility flag it receives straight on to ObservableKeyboard, as one
 * shared singleton.
 */
package com.weltalix.prinomex.framework.presentation.menuActivity

import com.weltalix.prinomex.domain.event.ObservableKeyboard

/**
 * Notifies keyboard visibility changes through [ObservableKeyboard].
 */
object KeyboardChangeListener : (Boolean) -> Unit {
    override fun invoke(keyBoardIsVisible: Boolean) {
        ObservableKeyboard.notifyKeyBoardChanged(keyBoardIsVisible)
    }
}

/*
 * Mirrors each text change into the observation of the view reached through a SetDataAction; only
 * onTextChanged does any work.
 */
package com.weltalix.prinomex.view.utils

import android.text.Editable
import android.text.TextWatcher

class ObservationTextWatcher(
    private val setDataAction: SetDataAction
): TextWatcher {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        with(setDataAction.view) {
            // A null CharSequence keeps the current observation.
            observation = s?.toString() ?: observation
        }
    }

    override fun afterTextChanged(s: Editable?) { }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
}

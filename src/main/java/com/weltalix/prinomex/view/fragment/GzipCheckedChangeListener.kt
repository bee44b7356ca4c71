/*
 * Forwards the switch's checked state straight to the presenter's gzip toggle on every change.
 */
package com.weltalix.prinomex.view.fragment

import android.widget.CompoundButton

class GzipCheckedChangeListener(val fragment: ConfigurationsFragment) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        fragment.presenter.toggleGzip(isChecked)
    }
}

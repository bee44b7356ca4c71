package com.weltalix.prinomex.utils

import com.weltalix.prinomex.view.utils.BaseParcel

/**
 * Parcelable so a dismiss callback can be passed inside a Bundle to a dialog.
 */
abstract class OnDismissListener : BaseParcel() {
    abstract fun dismissed(vararg args: Any)
}

package com.weltalix.prinomex.business

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable so a dismiss callback can be passed inside a Bundle to a dialog; writeToParcel writes
 * nothing.
 */
interface OnDismissListener : Parcelable {
    fun dismissed(vararg args: Any?)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

    }
}

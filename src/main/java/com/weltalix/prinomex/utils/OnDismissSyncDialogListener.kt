/*
 * Provides a Parcelable dismiss listener whose dismissed callback does nothing, for places where a
 * listener is required but no reaction is wanted. It carries no fields, so unparcelling simply
 * builds a new instance.
 */
package com.weltalix.prinomex.utils

import android.os.Parcel
import android.os.Parcelable

open class OnDismissSyncDialogListener() : OnDismissListener() {

    /**
     * Reads nothing from the parcel, in line with writeToParcel, which adds nothing of its own.
     */
    constructor(parcel: Parcel) : this() {
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.let {
            super.writeToParcel(it, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun dismissed(vararg args: Any) {
        return
    }

    companion object CREATOR : Parcelable.Creator<OnDismissSyncDialogListener> {
        override fun createFromParcel(parcel: Parcel): OnDismissSyncDialogListener {
            return OnDismissSyncDialogListener(parcel)
        }

        override fun newArray(size: Int): Array<OnDismissSyncDialogListener?> {
            return arrayOfNulls(size)
        }
    }
}

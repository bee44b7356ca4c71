package com.weltalix.prinomex.extensions

import android.os.Parcel
import android.os.Parcelable

/**
 * Implementers only write their fields; describeContents is fixed at 0.
 */
interface KParcelable : Parcelable {
    // Nothing to do in the describeContents method
    override fun describeContents(): Int = 0

    // We need to override this method in our concrete class for write our props
    override fun writeToParcel(dest: Parcel, flags: Int)
}

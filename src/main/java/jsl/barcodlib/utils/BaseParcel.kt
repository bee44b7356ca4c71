/*
 * Gives Parcelable types defaults, so a subclass needs to supply only what it actually writes.
 */
package jsl.barcodlib.utils

import android.os.Parcel
import android.os.Parcelable

/**
 * Base for parcelable types; writeToParcel writes nothing, so subclasses must override it to carry
 * any state.
 */
abstract class BaseParcel : Parcelable {

    /**
     * A value of 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {

    }
}

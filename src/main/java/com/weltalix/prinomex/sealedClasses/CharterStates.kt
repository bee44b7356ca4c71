/*
 * Parcelable sealed states whose description is a localized resource string, fixed when each
 * object is first accessed, or empty if App.context is null at that point. writeToParcel stores
 * only the description, and CREATOR maps it back to the matching object.
 */
package com.weltalix.prinomex.sealedClasses

import android.os.Parcel
import android.os.Parcelable
import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.App

sealed class CharterStates(val description: String): Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        // A null parcel writes nothing.
        parcel?.writeString(description)
    }

    object Delayed: CharterStates(App.context?.getString(R.string.charter_delayed) ?: "")

    object Pending: CharterStates(App.context?.getString(R.string.charter_pending) ?: "")

    object Closed: CharterStates(App.context?.getString(R.string.charter_closed) ?: "")

    companion object CREATOR : Parcelable.Creator<CharterStates> {

        override fun createFromParcel(parcel: Parcel): CharterStates {

            // Matching is by description text, so null or any value other than Delayed's or
            // Pending's becomes Closed.
            return when(parcel.readString()) {
                Delayed.description -> Delayed
                Pending.description -> Pending
                else -> Closed
            }
        }

        override fun newArray(size: Int): Array<CharterStates?> {
            return arrayOfNulls(size)
        }
    }

}

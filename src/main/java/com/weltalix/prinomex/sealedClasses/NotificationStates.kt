/*
 * Defines two read states that can travel in a Parcel. Only the description string is written, and
 * reading matches it back to the Read or Unread singleton, so no new state instances are ever
 * created when unparcelling.
 */
package com.weltalix.prinomex.sealedClasses

import android.os.Parcel
import android.os.Parcelable
import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.App

sealed class NotificationStates(val description: String) : Parcelable {

    /* Parcelable functions */

    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel?.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotificationStates> {
        override fun createFromParcel(parcel: Parcel): NotificationStates {
            // Any string that matches neither description, including null, becomes Unread.
            return when (parcel.readString()) {
                Read.description -> Read
                Unread.description -> Unread
                else -> Unread
            }
        }

        override fun newArray(size: Int): Array<NotificationStates?> {
            return arrayOfNulls(size)
        }
    }
    /*End of Parcelable functions */

    object Read :
        NotificationStates(App.context?.getString(R.string.notifications_read) ?: "S")

    /**
     * Each description is the string resource when App.context is available at first access,
     * otherwise a fixed letter.
     */
    object Unread :
        NotificationStates(App.context?.getString(R.string.notifications_unread) ?: "N")
}

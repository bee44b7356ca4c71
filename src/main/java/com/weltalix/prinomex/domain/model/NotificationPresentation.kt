/*
 * Pairs a NotificationData with client and subsidiary names already formatted for display, and
 * makes the bundle parcelable. Its uid joins the notification and subsidiary ids, and its
 * primary-key list is empty.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.weltalix.prinomex.utils.extensions.nonNullable

data class NotificationPresentation(
    val notificationData: NotificationData,
    val formattedClientName: String,
    val formattedSubsidiaryName: String
) : BaseModel() {
    /**
     * E.g. notification 7 at subsidiary 3 gives "7_3", so the same notification id under two
     * subsidiaries stays distinct.
     */
    override val uid: String
        get() = "${notificationData.notification.notificationId}_${notificationData.notification.subsidiaryId}"
    override val primaryKeys: List<String>
        get() = emptyList()

    constructor(parcel: Parcel) : this(
        parcel.readParcelable(NotificationData::class.java.classLoader)!!,
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable()
    ) {
    }

    /**
     * With a null destination nothing is written. Otherwise the write order must match the Parcel
     * constructor.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.writeParcelable(notificationData, flags)
        dest?.writeString(formattedClientName)
        dest?.writeString(formattedSubsidiaryName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotificationPresentation> {
        override fun createFromParcel(parcel: Parcel): NotificationPresentation {
            return NotificationPresentation(parcel)
        }

        override fun newArray(size: Int): Array<NotificationPresentation?> {
            return arrayOfNulls(size)
        }
    }
}

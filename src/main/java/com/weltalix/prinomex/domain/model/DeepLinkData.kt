/*
 * Carries a deep link with its click action and its client and subsidiary ids, and parcels them in
 * this order: deep link, click action, client id, subsidiary id. The nested ClickAction is written
 * as a parcelable, so its own CREATOR rebuilds it on read.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable

import kotlin.collections.listOf

data class DeepLinkData(
    val deepLink: String?,
    var clickAction: ClickAction?,
    var clientId: String?,
    var subsidiaryId: String?
) : BaseModel(), Parcelable {

    // Missing strings in the parcel fall back to empty strings
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readParcelable<ClickAction>(ClickAction::class.java.classLoader),
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        if (dest != null) {
            dest.writeString(deepLink)
            dest.writeParcelable(clickAction, flags)
            dest.writeString(clientId)
            dest.writeString(subsidiaryId)
        }
    }

    /**
     * Joins the three strings with underscores, and a null part appears as the text null. For
     * example, deepLink "a", clientId null and subsidiaryId "7" give "a_null_7".
     */
    override val uid: String get() {
        return "${deepLink}_${clientId}_${subsidiaryId}"
    }

    override val primaryKeys: List<String> get() {
        return listOf("")
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeepLinkData> {
        override fun createFromParcel(parcel: Parcel): DeepLinkData {
            return DeepLinkData(parcel)
        }

        override fun newArray(size: Int): Array<DeepLinkData?> {
            return arrayOfNulls(size)
        }
    }
}

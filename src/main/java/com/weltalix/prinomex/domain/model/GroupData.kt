/*
 * Pairs an optional Group with an optional GroupStore so both can travel through an Android
 * Parcel, with the Parcel constructor reading the two values in the order writeToParcel writes
 * them and CREATOR exposing that constructor to the Parcelable protocol.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable

data class GroupData(
    val group: Group?,
    val groupStore: GroupStore?
) : BaseModel() {
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<Group>(Group::class.java.classLoader),
        parcel.readParcelable<GroupStore>(GroupStore::class.java.classLoader)
    )

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.run {
            // Either value may be null; writeParcelable records null and readParcelable returns it
            // back.
            writeParcelable(group, flags)
            writeParcelable(groupStore, flags)
        }
    }

    override val uid: String
        get() = ""

    override val primaryKeys: List<String>
        get() = listOf("")

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<GroupData> {
        override fun createFromParcel(parcel: Parcel): GroupData = GroupData(parcel)

        override fun newArray(size: Int): Array<GroupData?> = arrayOfNulls(size)
    }
}

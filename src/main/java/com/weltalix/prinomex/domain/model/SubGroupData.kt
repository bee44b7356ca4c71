/*
 * Pairs an optional SubGroup with an optional SubGroupStore and passes them together through a
 * Parcel as two nested parcelables.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable

data class SubGroupData(
    val subGroup: SubGroup?,
    val subGroupStore: SubGroupStore?
) : BaseModel() {

    companion object CREATOR : Parcelable.Creator<SubGroupData> {
        override fun createFromParcel(parcel: Parcel): SubGroupData {
            return SubGroupData(parcel)
        }

        override fun newArray(size: Int): Array<SubGroupData?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Group::class.java.classLoader),
        parcel.readParcelable(GroupStore::class.java.classLoader)
    )

    /**
     * Writes subGroup before subGroupStore, the order the parcel constructor reads them back, and
     * either one may be null.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.writeParcelable(subGroup, flags)
        dest?.writeParcelable(subGroupStore, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    override val uid: String
        get() = ""
    override val primaryKeys: List<String>
        get() = listOf("")
}

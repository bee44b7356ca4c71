/*
 * Holds two string id lists, one for groups and one for subgroups, parcelled as two string lists
 * in a fixed order.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable

data class GroupIdsAndSubGroupIds(
    var groupIds: List<String>,
    var subgroupIds: List<String>
) : BaseModel() {
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList() ?: emptyList(),
        parcel.createStringArrayList() ?: emptyList()
    )

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.run {
            writeStringList(groupIds)
            writeStringList(subgroupIds)
        }
    }

    override val uid: String
        get() = "${groupIds}_${subgroupIds}"

    override val primaryKeys: List<String>
        get() = listOf("groupId", "subgroupId")

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<GroupIdsAndSubGroupIds> {
        override fun createFromParcel(parcel: Parcel): GroupIdsAndSubGroupIds = GroupIdsAndSubGroupIds(parcel)

        override fun newArray(size: Int): Array<GroupIdsAndSubGroupIds?> = arrayOfNulls(size)
    }
}

/*
 * Holds one subgroup's display data and passes it between Android components as a Parcel, exposing
 * description and image URLs through the ProductCategory properties. The parcel constructor reads
 * fields in exactly the order writeToParcel writes them, and CREATOR rebuilds instances through
 * that constructor.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.weltalix.prinomex.business.interfaces.ProductCategory
import com.weltalix.prinomex.utils.extensions.nonNullable

data class SubGroupPresentation(
    val subGroupId: String,
    val groupId: String,
    val subsidiaryId: String,
    val description: String,
    val imageUrl: String,
    val mediumImageUrl: String,
    val largeImageLUrl: String,
    val lucky: Boolean,
    val isSubGroupStore: Boolean,
    val sequence: Int,
    val subGroupData: SubGroupData
) : BaseModel(), ProductCategory {

    override val categoryDescription: String get() = description

    override val categoryImageUrl: String get() = imageUrl

    override val categoryMediumImageUrl: String get() = mediumImageUrl

    override val categoryLargeImageUrl: String get() = largeImageLUrl

    /**
     * Joins the three ids with underscores in subsidiary, group, subgroup order, e.g. subsidiary
     * 01, group 5, subgroup 7 gives 01_5_7.
     */
    override val uid get() = "${subsidiaryId}_${groupId}_$subGroupId"

    override val primaryKeys get() = listOf("subsidiaryId", "subgroupId", "groupId")

    /**
     * Reads must follow the write order in writeToParcel exactly: seven strings, two booleans
     * stored as bytes, an Int, then the nested parcelable. Any nonzero byte reads as true, and the
     * final !! throws if the parcel held null for subGroupData.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readParcelable(GroupData::class.java.classLoader)!!
    )

    /**
     * Writes nothing when dest is null. Otherwise the booleans go out as 1 or 0 bytes, matching
     * the byte checks in the parcel constructor.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        if (dest != null) {
            dest.writeString(subGroupId)
            dest.writeString(groupId)
            dest.writeString(subsidiaryId)
            dest.writeString(description)
            dest.writeString(imageUrl)
            dest.writeString(mediumImageUrl)
            dest.writeString(largeImageLUrl)
            dest.writeByte(if (lucky) 1 else 0)
            dest.writeByte(if (isSubGroupStore) 1 else 0)
            dest.writeInt(sequence)
            dest.writeParcelable(subGroupData, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion by the name CREATOR when unparcelling. newArray returns an
     * all-null array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<SubGroupPresentation> {
        override fun createFromParcel(parcel: Parcel): SubGroupPresentation {
            return SubGroupPresentation(parcel)
        }

        override fun newArray(size: Int): Array<SubGroupPresentation?> {
            return arrayOfNulls(size)
        }
    }

}

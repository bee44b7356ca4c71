/*
 * Describes one group for display: its text, three image sizes, two flags, a sequence number and
 * the wrapped GroupData. The ProductCategory properties forward to these fields, the uid combines
 * the subsidiary and group ids, and the Parcel constructor mirrors writeToParcel field by field.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.weltalix.prinomex.business.interfaces.ProductCategory
import com.weltalix.prinomex.utils.extensions.nonNullable

data class GroupPresentation(
    val groupId: String,
    val subsidiaryId: String,
    val description: String,

    val imageUrl: String,
    val mediumImageUrl: String,
    val largeImageLUrl: String,

    val lucky: Boolean,
    val isGroupStore: Boolean,
    val sequence: Int,
    val groupData: GroupData
) : BaseModel(), ProductCategory {
    constructor(parcel: Parcel) : this(
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readParcelable<GroupData>(GroupData::class.java.classLoader)!!
    )

    override val categoryDescription: String
        get() = description
    override val categoryImageUrl: String
        get() = imageUrl
    override val categoryMediumImageUrl: String
        get() = mediumImageUrl
    /**
     * Maps the largeImageLUrl field to the category's large image.
     */
    override val categoryLargeImageUrl: String
        get() = largeImageLUrl

    override val uid: String
        get() = "${subsidiaryId}_${groupId}"

    override val primaryKeys: List<String>
        get() = listOf("subsidiaryId", "groupId")

    // Field order must match the Parcel constructor
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.run {
            writeString(groupId)
            writeString(subsidiaryId)
            writeString(description)
            writeString(imageUrl)
            writeString(mediumImageUrl)
            writeString(largeImageLUrl)
            writeByte((if (lucky) 1 else 0).toByte())
            writeByte((if (isGroupStore) 1 else 0).toByte())
            writeInt(sequence)
            writeParcelable(groupData, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<GroupPresentation> {
        override fun createFromParcel(parcel: Parcel): GroupPresentation = GroupPresentation(parcel)

        override fun newArray(size: Int): Array<GroupPresentation?> = arrayOfNulls(size)
    }
}

/*
 * Holds one sub-group record read from JSON through the Gson field names, stored by Room under the
 * composite key of sub-group and subsidiary, and shown to category code through ProductCategory.
 * writeToParcel and the parcel constructor handle the nine fields in the same order, so any change
 * must be made to both.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.business.interfaces.ProductCategory
import com.weltalix.prinomex.framework.annotations.EntityPrimaryKeys

@EntityPrimaryKeys(["subGroupId"])
@Entity(primaryKeys = ["subGroupId", "subsidiaryId"])
data class SubGroup(
    @SerializedName("codigo")var subGroupId: String,
    @SerializedName("imagem_grupo") var imageUrl: String?,
    @SerializedName("descricao") var description: String,
    @SerializedName("filial") var subsidiaryId:String,
    @SerializedName("timestamp")var timeStamp: String?,
    @SerializedName("grupo") var groupId: String,
    @SerializedName("estouComSorte")var lucky: Boolean,
    @SerializedName("imagem_grupo_medium") var imageMediumUrl: String?,
    @SerializedName("imagem_grupo_large") var imageLargeUrl: String?

    ) :
    BaseModel(),
    ProductCategory {
    override val categoryDescription: String
        get() = description
    /**
     * Null image URLs are returned as empty strings, so ProductCategory callers never receive
     * null.
     */
    override val categoryImageUrl: String
        get() = imageUrl ?: ""
    override val categoryMediumImageUrl: String
        get() = imageMediumUrl ?: ""
    override val categoryLargeImageUrl: String
        get() = imageLargeUrl ?: ""

    /**
     * Joins both key parts: for example, subGroupId "10" and subsidiaryId "2" give "10_2", so the
     * same sub-group in two subsidiaries gets two different ids.
     */
    override val uid: String
        get() = subGroupId + "_" + subsidiaryId

    override val primaryKeys: List<String>
        get() = listOf("subGroupId", "subsidiaryId")

    companion object CREATOR : Parcelable.Creator<SubGroup> {
        override fun createFromParcel(parcel: Parcel): SubGroup {
            return SubGroup(parcel)
        }

        override fun newArray(size: Int): Array<SubGroup?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads values in the order writeToParcel writes them. Every string slot except the last turns
     * a null into an empty string, so a null imageUrl, timeStamp or imageMediumUrl comes back as
     * "", while imageLargeUrl can stay null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte(),
        parcel.readString() ?: "",
        parcel.readString()
    ) {
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.writeString(subGroupId)
        dest?.writeString(imageUrl)
        dest?.writeString(description)
        dest?.writeString(subsidiaryId)
        dest?.writeString(timeStamp)
        dest?.writeString(groupId)
        // The boolean is written as one byte, 1 for true, and the reader treats any nonzero byte
        // as true.
        dest?.writeByte(if (lucky) 1 else 0)
        dest?.writeString(imageMediumUrl)
        dest?.writeString(imageLargeUrl)
    }
}

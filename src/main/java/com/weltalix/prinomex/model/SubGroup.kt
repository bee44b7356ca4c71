/*
 * Holds one sub-group record that Gson fills from the JSON keys named in @SerializedName, and
 * carries it between Android components as a Parcelable. The parcel constructor and writeToParcel
 * work as a pair. writeToParcel writes the nine fields in declaration order, with lucky as one
 * byte, and the constructor reads them back in that same order, so the two must change together.
 * The companion CREATOR is what Android calls to rebuild single instances and arrays.
 */
package com.weltalix.prinomex.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.annotations.EntityPrimaryKeys

@EntityPrimaryKeys(primaryKeys = ["subGroupId"])
data class SubGroup(
    @SerializedName("codigo") var subGroupId: String,
    @SerializedName("imagem_grupo") var imageUrl: String?,
    @SerializedName("descricao") var description: String,
    @SerializedName("filial") var subsidiaryId: String,
    @SerializedName("timestamp") var timeStamp: String?,
    @SerializedName("grupo") var groupId: String,
    @SerializedName("estouComSorte") var lucky: Boolean,
    @SerializedName("imagem_grupo_medium") var imageMediumUrl: String?,
    @SerializedName("imagem_grupo_large") var imageLargeUrl: String?
) : BaseModel() {
    /**
     * Joins both ids with an underscore, so subGroupId "7" with subsidiaryId "2" gives "7_2"; the
     * same subGroupId under two subsidiaries yields distinct values.
     */
    override val uid: String
        get() = "${subGroupId}_$subsidiaryId"
    override fun getPrimaryKeys(): List<String> =
        listOf("subGroupId", "subsidiaryId")


    /**
     * A null string read for any field except imageLargeUrl becomes "", so after a round trip a
     * null imageUrl, timeStamp or imageMediumUrl comes back as an empty string.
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
        // With a null dest nothing is written.
        if (dest != null) {
            dest.writeString(subGroupId)
            dest.writeString(imageUrl)
            dest.writeString(description)
            dest.writeString(subsidiaryId)
            dest.writeString(timeStamp)
            dest.writeString(groupId)
            dest.writeByte(if (lucky) 1 else 0)
            dest.writeString(imageMediumUrl)
            dest.writeString(imageLargeUrl)
        }
    }

    companion object CREATOR : Parcelable.Creator<SubGroup> {
        override fun createFromParcel(parcel: Parcel): SubGroup {
            return SubGroup(parcel)
        }

        override fun newArray(size: Int): Array<SubGroup?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Describes a group for one subsidiary, mapped from JSON fields with Gson's SerializedName and
 * rebuilt from a Parcel through CREATOR. Its identity is the pair groupId and subsidiaryId, which
 * is named in the annotation, returned by getPrimaryKeys and joined into uid. The Parcel
 * constructor must read fields in the same order that writeToParcel writes them, or values land in
 * the wrong properties.
 */
package com.weltalix.prinomex.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.annotations.EntityPrimaryKeys

@EntityPrimaryKeys(primaryKeys = ["groupId", "subsidiaryId"])
data class Group(
        @SerializedName("codigo")
        var groupId: String,
        @SerializedName("imagem_grupo")
        var imageUrl: String?, @SerializedName("descricao")
        var description: String,
        @SerializedName("filial")
        var subsidiaryId: String,
        @SerializedName("timestamp")
        var timeStamp: String?,
        @SerializedName("estouComSorte")
        var lucky: Boolean,
        @SerializedName("imagem_grupo_medium")
        var imageMediumUrl: String?,
        @SerializedName("imagem_grupo_large")
        var imageLargeUrl: String?
) : BaseModel() {

    /**
     * The required strings groupId, description and subsidiaryId become empty strings if the
     * parcel holds null, while the image URLs and timeStamp keep null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readString(),
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString(),
            parcel.readByte() != 0.toByte(),
            parcel.readString(),
            parcel.readString()
    )

    /**
     * Joins both key parts with an underscore, so groupId "10" with subsidiaryId "02" gives
     * "10_02".
     */
    override val uid: String get() {
        return groupId + "_" + subsidiaryId
    }

    /**
     * Must stay in step with the EntityPrimaryKeys annotation and with the parts joined in uid.
     */
    override fun getPrimaryKeys(): List<String> {
        return listOf("groupId", "subsidiaryId")
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.writeString(groupId)
        dest?.writeString(imageUrl)
        dest?.writeString(description)
        dest?.writeString(subsidiaryId)
        dest?.writeString(timeStamp)
        // Any nonzero byte is read back as true for lucky.
        dest?.writeByte(if (lucky) 1.toByte() else 0.toByte())
        dest?.writeString(imageMediumUrl)
        dest?.writeString(imageLargeUrl)
    }

    companion object CREATOR : Parcelable.Creator<Group> {
        override fun createFromParcel(parcel: Parcel): Group {
            return Group(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, for Android to fill when it
         * unparcels arrays.
         */
        override fun newArray(size: Int): Array<Group?> {
            return arrayOfNulls(size)
        }
    }

}

/*
 * Models a product group belonging to one subsidiary, mapped from JSON by Gson through the
 * SerializedName keys, stored by Room under the composite key of groupId and subsidiaryId, and
 * passed between components as a Parcel. It also serves as a ProductCategory, exposing its
 * description and image URLs through that interface. Parcel reading and writing must keep the same
 * field order.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.business.interfaces.ProductCategory
import com.weltalix.prinomex.framework.annotations.EntityPrimaryKeys

/**
 * The same group id may repeat across subsidiaries, so only the pair is unique.
 */
@EntityPrimaryKeys(primaryKeys = ["groupId", "subsidiaryId"])
@Entity(primaryKeys = ["groupId", "subsidiaryId"])
data class Group(
        @SerializedName("codigo")
        var groupId: String,
        @SerializedName("imagem_grupo")
        var imageUrl: String?,
        @SerializedName("descricao")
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
) : BaseModel(), ProductCategory {

    /**
     * Fields are read in the order writeToParcel writes them; a null read for groupId, description
     * or subsidiaryId becomes an empty string, while the other strings stay nullable.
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
     * Joins both key parts with an underscore, so groupId "10" and subsidiaryId "01" give "10_01".
     */
    override val uid: String get() {
        return "${groupId}_${subsidiaryId}"
    }

    override val primaryKeys: List<String> get() {
        return listOf("groupId", "subsidiaryId")
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.let { parcel ->
            parcel.writeString(groupId)
            parcel.writeString(imageUrl)
            parcel.writeString(description)
            parcel.writeString(subsidiaryId)
            parcel.writeString(timeStamp)
            // The boolean is stored as one byte, 1 for true and 0 for false, matching the
            // constructor's readByte check.
            parcel.writeByte(if (lucky) 1 else 0)
            parcel.writeString(imageMediumUrl)
            parcel.writeString(imageLargeUrl)
        }
    }

    companion object CREATOR : Parcelable.Creator<Group> {
        override fun createFromParcel(parcel: Parcel): Group {
            return Group(parcel)
        }

        override fun newArray(size: Int): Array<Group?> {
            return arrayOfNulls(size)
        }
    }

    override val categoryDescription: String get() {
        return description
    }

    /**
     * The interface needs a non-null String, so a missing image URL is reported as an empty
     * string; the medium and large getters below do the same.
     */
    override val categoryImageUrl: String get() {
        return imageUrl ?: ""
    }

    override val categoryMediumImageUrl: String get() {
        return imageMediumUrl ?: ""
    }

    override val categoryLargeImageUrl: String get() {
        return imageLargeUrl ?: ""
    }

}

/*
 * Holds a store group as a Room row keyed by subsidiary and group code, filled from JSON through
 * the Gson field names. It also travels between Android components as a Parcelable. The parcel
 * constructor must read values in the same order that writeToParcel writes them, so the two have
 * to change together.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.utils.extensions.nonNullable

@Entity(primaryKeys = ["subsidiaryId", "groupStoreId"])
data class GroupStore(
    @SerializedName("filial_grupo") var subsidiaryId: String,
    @SerializedName("codigo_grupo") var groupStoreId: String,
    @SerializedName("desc_grupo") var description: String,
    @SerializedName("ordem_grupo") var sequence: Int,
    @SerializedName("imagem_loja_grupo") var imageUrl: String,
    @SerializedName("imagem_loja_grupo_medium") var imageMediumUrl: String,
    @SerializedName("imagem_loja_grupo_large") var imageLargeUrl: String
) : BaseModel() {

    /**
     * Reads the seven values in write order and passes each string through nonNullable to fit the
     * non-null parameters.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readInt(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable()
    )

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        // A null destination writes nothing.
        dest?.run {
            writeString(subsidiaryId)
            writeString(groupStoreId)
            writeString(description)
            writeInt(sequence)
            writeString(imageUrl)
            writeString(imageMediumUrl)
            writeString(imageLargeUrl)
        }
    }

    override fun describeContents() = 0

    /**
     * Joins both key parts with an underscore, so subsidiary "01" and group "10" give "01_10".
     */
    override val uid: Any get() = subsidiaryId + "_" + groupStoreId

    override val primaryKeys: List<String> get() = listOf("subsidiaryId", "groupStoreId")

    /**
     * Android rebuilds instances through this creator, which delegates to the parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<GroupStore> {
        override fun createFromParcel(parcel: Parcel) = GroupStore(parcel)
        override fun newArray(size: Int) = arrayOfNulls<GroupStore>(size)
    }
}

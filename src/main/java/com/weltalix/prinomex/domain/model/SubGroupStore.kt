/*
 * Room entity for a store subgroup, filled from JSON by Gson using the serialized names and passed
 * between components as a Parcel. Its table key combines subsidiaryId, subGroupStoreId and
 * groupStoreId, the same three values that uid joins and primaryKeys lists. Parcel reads in the
 * secondary constructor mirror the write order in writeToParcel.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.utils.extensions.nonNullable

/**
 * Rows clash only when all three key columns match, so the same subGroupStoreId may repeat under
 * another subsidiary or group.
 */
@Entity(primaryKeys = ["subsidiaryId", "subGroupStoreId", "groupStoreId"])
data class SubGroupStore(
    @SerializedName("filial_subgrupo")
    var subsidiaryId: String,
    @SerializedName("codigo_subgrupo")
    var subGroupStoreId: String,
    @SerializedName("desc_subgrupo")
    var description: String,
    @SerializedName("ordem_subgrupo")
    var sequence: Int,
    @SerializedName("codigo_grupo")
    var groupStoreId: String,
    @SerializedName("imagem_loja_subgrupo")
    var imageUrl: String,
    @SerializedName("imagem_loja_subgrupo_medium")
    var imageMediumUrl: String,
    @SerializedName("imagem_loja_subgrupo_large")
    var imageLargeUrl: String
) : BaseModel() {

    /**
     * Here sequence is read fourth, between description and groupStoreId. Moving a field on only
     * one side shifts every later value into the wrong field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readInt(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable()
    )

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        // A null dest leaves nothing written.
        dest?.let { parcel ->
            parcel.writeString(subsidiaryId)
            parcel.writeString(subGroupStoreId)
            parcel.writeString(description)
            parcel.writeInt(sequence)
            parcel.writeString(groupStoreId)
            parcel.writeString(imageUrl)
            parcel.writeString(imageMediumUrl)
            parcel.writeString(imageLargeUrl)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * E.g. subsidiary 01, subgroup 7, group 5 gives 01_7_5. Subgroup comes before group here, the
     * reverse of the order used in SubGroupPresentation's uid.
     */
    override val uid: String
        get() = "${subsidiaryId}_${subGroupStoreId}_${groupStoreId}"

    override val primaryKeys get() = listOf("subsidiaryId", "subGroupStoreId", "groupStoreId")

    /**
     * Android finds this companion by the name CREATOR, and it rebuilds instances through the
     * parcel constructor. newArray returns an all-null array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<SubGroupStore> {
        override fun createFromParcel(parcel: Parcel): SubGroupStore {
            return SubGroupStore(parcel)
        }

        override fun newArray(size: Int): Array<SubGroupStore?> {
            return arrayOfNulls(size)
        }
    }

}

/*
 * Holds one offer category parsed from JSON whose serialized names differ from the property names,
 * stored by Room under a key of group, branch and offer ids, and passed between Android components
 * as a Parcelable. The Parcel constructor and writeToParcel must handle the five strings in the
 * same order, and CREATOR links them when the platform rebuilds an instance.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.framework.annotations.EntityPrimaryKeys

/**
 * The value {@link #subsidiaryId} defines the branch to which the offer belongs
 */
@EntityPrimaryKeys([ "groupId", "subsidiaryId", "offerId" ])
@Entity(primaryKeys = ["groupId", "subsidiaryId", "offerId"])
data class OfferCategory(
    @SerializedName("descricao")
    var categoryName: String,
    @SerializedName("imagemURL")
    var url: String,
    @SerializedName("filial")
    var subsidiaryId: String,
    @SerializedName("grupo")
    var groupId: String,
    @SerializedName("oferta")
    var offerId: String

): BaseModel(), Parcelable {

    /**
     * A null string read from the parcel becomes an empty string, because every property here is
     * non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    /**
     * Joins groupId, subsidiaryId and offerId, so group "G1", branch "S2" and offer "O3" give "G1_S2_O3".
     */
    override val uid: String get() {
        return groupId+"_"+subsidiaryId+"_"+offerId
    }

    override val primaryKeys: List<String> get() {
        return listOf("groupId", "subsidiaryId", "offerId")
    }

    /**
     * Writes nothing when dest is null.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.let { parcel ->
            parcel.writeString(categoryName)
            parcel.writeString(url)
            parcel.writeString(subsidiaryId)
            parcel.writeString(groupId)
            parcel.writeString(offerId)
        }
    }

    /**
     * Named CREATOR so the platform can find it when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<OfferCategory> {
        override fun createFromParcel(parcel: Parcel): OfferCategory {
            return OfferCategory(parcel)
        }

        override fun newArray(size: Int): Array<OfferCategory?> {
            return arrayOfNulls(size)
        }
    }
}

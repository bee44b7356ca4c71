/*
 * Describes one offer category: a name and an image URL tied to a group, a subsidiary and an
 * offer. Gson reads it from JSON, and it is carried between Android components as a Parcelable,
 * with all five string fields written and read in one fixed order.
 */
package com.weltalix.prinomex.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.annotations.EntityPrimaryKeys

@EntityPrimaryKeys(["groupId", "subsidiaryId", "offerId"])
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
) : BaseModel() {

    /**
     * Joins only groupId and subsidiaryId with an underscore, so groupId "G4" and subsidiaryId "2"
     * give "G4_2". Because both are vars, the value follows any reassignment.
     */
    override val uid: String
        get() = this.groupId + "_" + this.subsidiaryId

    override fun getPrimaryKeys(): List<String> =
        listOf("groupId", "subsidiaryId")

    /**
     * Reads categoryName, url, subsidiaryId, groupId and offerId in the order writeToParcel writes
     * them. A null read becomes an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    ) {
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.writeString(categoryName)
        dest?.writeString(url)
        dest?.writeString(subsidiaryId)
        dest?.writeString(groupId)
        dest?.writeString(offerId)
    }

    companion object CREATOR : Parcelable.Creator<OfferCategory> {
        override fun createFromParcel(parcel: Parcel): OfferCategory {
            return OfferCategory(parcel)
        }

        override fun newArray(size: Int): Array<OfferCategory?> {
            return arrayOfNulls(size)
        }
    }
}

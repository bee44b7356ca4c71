/*
 * Holds a click action's JSON fields, which Gson maps through the serialized names, and copies
 * them to and from an Android Parcel as five strings. The parcel constructor reads the strings in
 * exactly the order writeToParcel writes them, so adding or reordering a field means changing
 * both.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ClickAction(
    @SerializedName("click_action")
    var clickAction: String? = "",
    @SerializedName("oferta_id")
    val offerId: String? = "",
    @SerializedName("grupo_id")
    val groupId: String? = "",
    @SerializedName("subgrupo_id")
    val subGroupId: String? = "",
    @SerializedName("produtos")
    val productList: String? = ""
) : Parcelable {

    // Missing values in the parcel fall back to empty strings
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    /**
     * Writes nothing when the parcel is null. Otherwise a null field is written as a null string,
     * which the parcel constructor later turns into an empty string.
     */
    override fun writeToParcel(parcelNullable: Parcel?, flags: Int) {
        if (parcelNullable != null) {
            parcelNullable.writeString(clickAction)
            parcelNullable.writeString(offerId)
            parcelNullable.writeString(groupId)
            parcelNullable.writeString(subGroupId)
            parcelNullable.writeString(productList)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClickAction> {
        override fun createFromParcel(parcel: Parcel): ClickAction {
            return ClickAction(parcel)
        }

        override fun newArray(size: Int): Array<ClickAction?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Stores one client, product and subsidiary triple as a Room row keyed on all three fields. It is
 * filled from JSON through the @SerializedName keys and passed between Android components as a
 * Parcelable. The parcel constructor and writeToParcel must use the same field order, and CREATOR
 * rebuilds instances through that constructor.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable

import androidx.room.Entity
import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.framework.annotations.EntityPrimaryKeys

@EntityPrimaryKeys(primaryKeys = ["clientId", "productId", "subsidiaryId"])
@Entity(primaryKeys = ["clientId", "productId", "subsidiaryId"])
data class RestrictedMix(
    @SerializedName("cliente")
    var clientId: String,
    @SerializedName("produto")
    var productId: String,
    @SerializedName("filial")
    var subsidiaryId: String
) : BaseModel() {

    /**
     * Joins the three keys with underscores, so clientId "10", productId "7" and subsidiaryId "1"
     * give "10_7_1".
     */
    override val uid: String get() = "${clientId}_${productId}_${subsidiaryId}"
    override val primaryKeys: List<String> get() = listOf("clientId", "productId", "subsidiaryId")

    /**
     * Reads strings in the order writeToParcel writes them, and a null string becomes empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    ) {
    }

    /**
     * With a null dest nothing is written.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.writeString(clientId)
        dest?.writeString(productId)
        dest?.writeString(subsidiaryId)
    }

    companion object CREATOR : Parcelable.Creator<RestrictedMix> {
        override fun createFromParcel(parcel: Parcel): RestrictedMix {
            return RestrictedMix(parcel)
        }

        override fun newArray(size: Int): Array<RestrictedMix?> {
            return arrayOfNulls(size)
        }
    }
}

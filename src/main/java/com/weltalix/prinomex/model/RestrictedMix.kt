/*
 * Maps a client, product and subsidiary triple from the JSON keys given by SerializedName and
 * carries it across Android parcels. The three key names appear both in the annotation and in
 * getPrimaryKeys, so a renamed field must change in both. writeToParcel and the Parcel constructor
 * share the order clientId, productId, subsidiaryId.
 */
package com.weltalix.prinomex.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.annotations.EntityPrimaryKeys

@EntityPrimaryKeys(primaryKeys = ["clientId", "productId", "subsidiaryId"])
data class RestrictedMix(
    @SerializedName("cliente")
    var clientId: String,
    @SerializedName("produto")
    var productId: String,
    @SerializedName("filial")
    var subsidiaryId: String
) : BaseModel() {
    /**
     * The ids are joined in key order, so "C9", "P1" and "F2" give "C9_P1_F2".
     */
    override val uid: String get() {
        return "${clientId}_${productId}_$subsidiaryId"
    }

    override fun getPrimaryKeys(): List<String> {
        return listOf("clientId", "productId", "subsidiaryId")
    }


    /**
     * Reads the three strings in write order, and a null becomes an empty id.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    ) {
    }

    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel?.writeString(clientId)
        parcel?.writeString(productId)
        parcel?.writeString(subsidiaryId)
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

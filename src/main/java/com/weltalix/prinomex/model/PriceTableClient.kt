/*
 * Links a price table in one subsidiary to a client, with Gson mapping the SerializedName keys and
 * Parcelable carrying it between Android components. The parcel constructor reads the three ids in
 * the order writeToParcel writes them, and CREATOR rebuilds instances through it.
 */
package com.weltalix.prinomex.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.annotations.EntityPrimaryKeys

/**
 * The same three keys must stay aligned with getPrimaryKeys and uid.
 */
@EntityPrimaryKeys(primaryKeys = ["priceTableId", "subsidiaryId", "clientId"])
data class PriceTableClient (
        @SerializedName("tabela")
        var priceTableId: String,
        @SerializedName("filial")
        var subsidiaryId: String,
        @SerializedName("cliente")
        var clientId: String) : BaseModel() {

    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: ""

    ) {}

    /**
     * Joins all three ids with underscores, e.g. "T1", "01" and "C9" give "T1_01_C9".
     */
    override val uid: String get() = priceTableId + "_" + subsidiaryId + "_" + clientId

    override fun getPrimaryKeys(): List<String> {
        return listOf("priceTableId", "subsidiaryId", "clientId")
    }

    /**
     * This write order must match the reads in the parcel constructor, and a null destination
     * writes nothing.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.let {
            it.writeString(priceTableId)
            it.writeString(subsidiaryId)
            it.writeString(clientId)
        }
    }

    companion object CREATOR : Parcelable.Creator<PriceTableClient> {
        override fun createFromParcel(parcel: Parcel): PriceTableClient {
            return PriceTableClient(parcel)
        }

        override fun newArray(size: Int): Array<PriceTableClient?> {
            return arrayOfNulls(size)
        }
    }
}

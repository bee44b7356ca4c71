/*
 * Holds one subsidiary record that Gson maps from JSON through @SerializedName and that moves
 * between Android components as a Parcelable. writeToParcel writes the four strings and then
 * sellingEnabled as one byte (1 or 0). The parcel constructor reads them in that same order, so
 * adding or reordering a field means editing both.
 */
package com.weltalix.prinomex.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.annotations.EntityPrimaryKeys

@EntityPrimaryKeys(primaryKeys = ["subsidiaryId"])
data class Subsidiary(
    @SerializedName("filial") var subsidiaryId: String,
    @SerializedName("vendedor") var userId: String,
    @SerializedName("nome") var name: String,
    @SerializedName("supervisor") var supervisor: String,
    @SerializedName("habilitadoVenda") var sellingEnabled: Boolean
) : BaseModel() {
    /**
     * subsidiaryId alone identifies the record, matching the single key that getPrimaryKeys
     * returns.
     */
    override val uid: String
        get() = subsidiaryId
    override fun getPrimaryKeys(): List<String> =
        listOf("subsidiaryId")

    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte()
    ) {
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        // With a null dest nothing is written.
        if (dest != null) {
            dest.writeString(subsidiaryId)
            dest.writeString(userId)
            dest.writeString(name)
            dest.writeString(supervisor)
            dest.writeByte(if (sellingEnabled) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<Subsidiary> {
        override fun createFromParcel(parcel: Parcel): Subsidiary {
            return Subsidiary(parcel)
        }

        override fun newArray(size: Int): Array<Subsidiary?> {
            return arrayOfNulls(size)
        }
    }

}

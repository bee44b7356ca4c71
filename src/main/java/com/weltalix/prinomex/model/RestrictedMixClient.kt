/*
 * Records, for each client and subsidiary pair, whether the client has a restricted mix. The
 * values are loaded from JSON through SerializedName keys and passed between Android components as
 * a Parcelable. The key is the client and subsidiary pair, listed alike in the annotation and
 * getPrimaryKeys. The boolean flag takes no part in uid or the key.
 */
package com.weltalix.prinomex.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.annotations.EntityPrimaryKeys

@EntityPrimaryKeys(primaryKeys = ["clientId", "subsidiaryId"])
data class RestrictedMixClient(
    @SerializedName("cliente")
    var clientId: String,
    @SerializedName("mixRestrito")
    var clientHasRestrictedMix: Boolean,
    @SerializedName("filial")
    var subsidiaryId: String
): BaseModel() {
    override val uid: String get() {
        return "${clientId}_$subsidiaryId"
    }

    override fun getPrimaryKeys(): List<String> {
        return listOf("clientId", "subsidiaryId")
    }

    /**
     * Reads in write order: string, byte, string. Any nonzero byte counts as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte(),
        parcel.readString() ?: ""
    ) {
    }

    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel?.writeString(clientId)
        // The flag travels as a single byte, with true stored as 1 and false as 0.
        parcel?.writeByte(if (clientHasRestrictedMix) 1 else 0)
        parcel?.writeString(subsidiaryId)
    }

    companion object CREATOR : Parcelable.Creator<RestrictedMixClient> {
        override fun createFromParcel(parcel: Parcel): RestrictedMixClient {
            return RestrictedMixClient(parcel)
        }

        override fun newArray(size: Int): Array<RestrictedMixClient?> {
            return arrayOfNulls(size)
        }
    }
}

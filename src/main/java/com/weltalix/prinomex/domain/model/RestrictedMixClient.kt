/*
 * Records, per client and subsidiary, whether a restricted mix applies, as a Room row keyed on
 * clientId and subsidiaryId. It is filled from JSON through the @SerializedName keys and sent
 * between components as a Parcelable. Reading and writing must follow the same order: string, flag
 * byte, string.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable

import androidx.room.Entity
import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.framework.annotations.EntityPrimaryKeys

@EntityPrimaryKeys(primaryKeys = ["clientId", "subsidiaryId"])
@Entity(primaryKeys = ["clientId", "subsidiaryId"])
data class RestrictedMixClient(
    @SerializedName("cliente")
    var clientId: String,
    @SerializedName("mixRestrito")
    var clientHasRestrictedMix: Boolean,
    @SerializedName("filial")
    var subsidiaryId: String
) : BaseModel() {

    /**
     * For example, clientId "10" and subsidiaryId "2" give uid "10_2".
     */
    override val uid: String get() = "${clientId}_${subsidiaryId}"
    override val primaryKeys: List<String> get() = listOf("clientId", "subsidiaryId")

    /**
     * Any nonzero byte reads as true, and null strings become empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte(),
        parcel.readString() ?: ""
    ) {
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.writeString(clientId)
        // The flag is written as byte 1 or 0, which matches the readByte check in the parcel
        // constructor.
        dest?.writeByte(if (clientHasRestrictedMix) 1 else 0)
        dest?.writeString(subsidiaryId)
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

/*
 * Holds app-wide settings and sync state as one entity keyed by globalValueId, which also serves
 * as its uid and as its only primary key name. The secondary constructor rebuilds an instance from
 * an Android Parcel, and writeToParcel flattens it, with CREATOR letting Android call that
 * constructor.
 */
package com.weltalix.prinomex.model

import android.os.Parcel
import android.os.Parcelable
import com.weltalix.prinomex.annotations.EntityPrimaryKeys

@EntityPrimaryKeys(primaryKeys = ["globalValueId"])
data class GlobalValue(
        var globalValueId: Int,
        var selectedCompany: String?,
        var applicationVersion: String,
        var firebaseToken: String,
        var selectedClientId: String,
        var fullSyncDone: Boolean,
        var lastFullSync: String,
        var lastPartialSync: String,
        var useGzip: Boolean
) : BaseModel() {

    /**
     * Every string except selectedCompany falls back to an empty string when the parcel holds
     * null, while selectedCompany keeps null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString(),
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readByte() != 0.toByte(),
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readByte() != 0.toByte()) {
    }

    override val uid: Int get() {
        return globalValueId
    }

    override fun getPrimaryKeys(): List<String> {
        return listOf("globalValueId")
    }

    /**
     * dest is nullable, and when it is null each write is skipped, so nothing is written.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.writeInt(globalValueId)
        dest?.writeString(selectedCompany)
        dest?.writeString(applicationVersion)
        dest?.writeString(firebaseToken)
        dest?.writeString(selectedClientId)
        // Written as one byte, 1 for true and 0 for false, and read back as true for any nonzero
        // byte.
        dest?.writeByte(if (fullSyncDone) 1.toByte() else 0.toByte())
        dest?.writeString(lastFullSync)
        dest?.writeString(lastPartialSync)
        dest?.writeInt(if (useGzip) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<GlobalValue> {
        override fun createFromParcel(parcel: Parcel): GlobalValue {
            return GlobalValue(parcel)
        }

        override fun newArray(size: Int): Array<GlobalValue?> {
            return arrayOfNulls(size)
        }
    }
}

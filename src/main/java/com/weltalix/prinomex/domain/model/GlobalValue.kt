/*
 * Stores selected company and client, application version, token, sync status and a gzip flag as a
 * Room entity keyed by globalValueId, and converts it to and from an Android Parcel. The Parcel
 * constructor reads fields in the order writeToParcel writes them, and the CREATOR companion hands
 * that constructor to the Parcelable framework.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import com.weltalix.prinomex.framework.annotations.EntityPrimaryKeys

@EntityPrimaryKeys(primaryKeys = ["globalValueId"])
@Entity(primaryKeys = ["globalValueId"])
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
     * Only selectedCompany may come back null; a null read for any other string field becomes an
     * empty string.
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
            parcel.readByte() != 0.toByte()
    )

    override val uid: Int get() {
        return globalValueId
    }

    override val primaryKeys: List<String> get() {
        return listOf("globalValueId")
    }

    /**
     * A null destination writes nothing.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.let { parcel ->
            parcel.writeInt(globalValueId)
            parcel.writeString(selectedCompany)
            parcel.writeString(applicationVersion)
            parcel.writeString(firebaseToken)
            parcel.writeString(selectedClientId)
            // The boolean is stored as one byte, 1 for true and 0 for false.
            parcel.writeByte(if (fullSyncDone) 1 else 0)
            parcel.writeString(lastFullSync)
            parcel.writeString(lastPartialSync)
            parcel.writeInt(if (useGzip) 1 else 0)
        }
    }

    /**
     * Android finds this companion by the name CREATOR to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<GlobalValue> {
        override fun createFromParcel(parcel: Parcel): GlobalValue {
            return GlobalValue(parcel)
        }

        override fun newArray(size: Int): Array<GlobalValue?> {
            return arrayOfNulls(size)
        }
    }
}

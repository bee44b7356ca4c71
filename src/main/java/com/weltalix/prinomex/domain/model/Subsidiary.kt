/*
 * Subsidiary is a Room entity keyed by subsidiaryId that Gson fills from the JSON keys named in
 * its annotations, and that moves between Android components as a Parcelable. The Parcel
 * constructor reads the fields back in the same order writeToParcel writes them. CREATOR hands
 * that constructor to the Parcelable machinery.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.framework.annotations.EntityPrimaryKeys

@EntityPrimaryKeys(["subsidiaryId"])
@Entity(primaryKeys = ["subsidiaryId"])
data class Subsidiary(
    @SerializedName("filial")
    var subsidiaryId:String,
    @SerializedName("vendedor")
    var userId:String,
    @SerializedName("nome")
    var name:String,
    @SerializedName("supervisor")
    var supervisor:String,
    @SerializedName("habilitadoVenda")
    var sellingEnabled:Boolean) : BaseModel(){

    override val uid: String get() {
        return subsidiaryId
    }

    override val primaryKeys: List<String> get() {
        return listOf("subsidiaryId")
    }


    /**
     * A missing string becomes an empty string. The boolean comes back from a single byte, so any
     * nonzero byte means selling is enabled.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte()
    ) {
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.apply {
            writeString(subsidiaryId)
            writeString(userId)
            writeString(name)
            writeString(supervisor)
            // Written as byte 1 for true and 0 for false, matching the nonzero check on read.
            writeByte(if (sellingEnabled) 1 else 0)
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

/*
 * Maps a link between a price table, a subsidiary and a client, read from JSON through the Gson
 * field names. It is stored as a Room entity keyed by all three strings and can be passed through
 * an Android Parcel. The secondary constructor and writeToParcel must keep the same field order.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.framework.annotations.EntityPrimaryKeys

@EntityPrimaryKeys(primaryKeys = ["priceTableId", "subsidiaryId", "clientId"])
@Entity(primaryKeys = ["priceTableId", "subsidiaryId", "clientId"])
data class PriceTableClient(
    @SerializedName("tabela")
    var priceTableId: String,
    @SerializedName("filial")
    var subsidiaryId: String,
    @SerializedName("cliente")
    var clientId: String,
) : BaseModel() {
    /**
     * Joins the three key fields with underscores, so table "T1", subsidiary "01" and client "C9"
     * give "T1_01_C9".
     */
    override val uid: String
        get() = "${priceTableId}_${subsidiaryId}_$clientId"

    /**
     * Must name the same properties as both key annotations above; change all three lists
     * together.
     */
    override val primaryKeys: List<String>
        get() = listOf("priceTableId", "subsidiaryId", "clientId")

    /**
     * Reads the strings in the order writeToParcel writes them, and turns a null string into an
     * empty one.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    ) {
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        // A null destination writes nothing.
        dest?.let { parcel ->
            parcel.writeString(priceTableId)
            parcel.writeString(subsidiaryId)
            parcel.writeString(clientId)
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

/*
 * Holds one subsidiary, client and product record with a registration date and status flag. Room
 * stores it, Gson fills it from JSON, and it moves between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the fields in the same order.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity
data class ImportantProductClient(
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    @SerializedName("filial")
    var subsidiaryId: String,
    @SerializedName("cliente")
    var clientId: String,
    @SerializedName("prod")
    var productId: String,
    @SerializedName("data_cad")
    var dateRegister: String,
    @SerializedName("status")
    var status: Boolean
) : BaseModel() {
    /**
     * Built from the generated id, e.g. id 42 gives "42", and a row that is not yet inserted gives
     * "0".
     */
    override val uid: String
        get() = id.toString()
    override val primaryKeys: List<String>
        get() = listOf("id")

    // Named arguments keep the read order in line with writeToParcel (id is written last)
    constructor(parcel: Parcel) : this(
        subsidiaryId = parcel.readString() ?: "",
        clientId = parcel.readString() ?: "",
        productId = parcel.readString() ?: "",
        dateRegister = parcel.readString() ?: "",
        status = parcel.readByte() != 0.toByte(),
        id = parcel.readLong()
    )

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        // A null destination writes nothing.
        dest?.run {
            writeString(subsidiaryId)
            writeString(clientId)
            writeString(productId)
            writeString(dateRegister)
            // Read back as true for any non-zero byte.
            writeByte(if (status) 1 else 0)
            writeLong(id)
        }
    }

    companion object CREATOR : Parcelable.Creator<ImportantProductClient> {
        override fun createFromParcel(parcel: Parcel): ImportantProductClient {
            return ImportantProductClient(parcel)
        }

        override fun newArray(size: Int): Array<ImportantProductClient?> {
            return arrayOfNulls(size)
        }
    }
}

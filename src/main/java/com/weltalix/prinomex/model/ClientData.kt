/*
 * Bundles a Client with its order flags and its last purchase date and value, and makes the bundle
 * Parcelable. writeToParcel flattens the fields into a Parcel, and the Parcel constructor, called
 * through CREATOR, reads them back, so the read and write sequences must stay aligned.
 */
package com.weltalix.prinomex.model

import android.os.Parcel
import android.os.Parcelable

data class ClientData(
    var client: Client,
    val isBestDay: Boolean,
    val clientHasOrderToday: Boolean,
    var clientHasOpenOrder: Boolean,
    val clientHasBilledOrdersInTheLast15Days: Boolean,
    val clientHasBilledOrdersInTheLast30Days: Boolean,
    val clientLastPurchaseDate: String?,
    val clientLastPurchaseValue: Double?
) : BaseModel() {

    /**
     * The uid is the wrapped client's clientId. Because client is a var, replacing it changes uid.
     */
    override val uid: String
        get() = client.clientId

    override fun getPrimaryKeys(): List<String> {
        return listOf("clientId")
    }


    /**
     * Each Boolean arrives as one byte, and any nonzero byte means true. The Double is read with
     * readValue so that a null written earlier comes back as null. A missing client throws through
     * !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Client::class.java.classLoader)!!,
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readValue(Double::class.java.classLoader) as? Double
    )

    /**
     * When the parcel is null, nothing is written. Booleans become 1 or 0 bytes, and writeValue
     * records the nullable Double's type so that null can be restored.
     */
    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel?.run {
            super.writeToParcel(this, flags)
            writeParcelable(client, flags)
            writeByte(if (isBestDay) 1 else 0)
            writeByte(if (clientHasOrderToday) 1 else 0)
            writeByte(if (clientHasOpenOrder) 1 else 0)
            writeByte(if (clientHasBilledOrdersInTheLast15Days) 1 else 0)
            writeByte(if (clientHasBilledOrdersInTheLast30Days) 1 else 0)
            writeString(clientLastPurchaseDate)
            writeValue(clientLastPurchaseValue)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this companion by the name CREATOR to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ClientData> {
        override fun createFromParcel(parcel: Parcel): ClientData {
            return ClientData(parcel)
        }

        override fun newArray(size: Int): Array<ClientData?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Pairs a Client with a Double total and parcels the client as a nested Parcelable followed by the
 * double. Its uid and key list both come from the string forms of the two values.
 */
package com.weltalix.prinomex.model

import android.os.Parcel
import android.os.Parcelable

data class ClientAndLoweredCharter(
    val client: Client,
    val totalLoweredCharter: Double
) : BaseModel() {

    /**
     * Built from the client's string form and the total, so two instances share a uid only when
     * both parts print the same.
     */
    override val uid: String
        get() = "${client}_$totalLoweredCharter"

    override fun getPrimaryKeys(): List<String> =
        listOf("$client", "$totalLoweredCharter")

    /**
     * Uses Client's class loader to rebuild the nested object; the non-null assertion throws if
     * the parcel held null in that slot.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<Client>(Client::class.java.classLoader)!!,
        parcel.readDouble()
    ) {
    }

    /**
     * Calls the base writer and then writes client and totalLoweredCharter, in the order the
     * parcel constructor expects to read them.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        super.writeToParcel(dest, flags)
        dest?.writeParcelable(client, flags)
        dest?.writeDouble(totalLoweredCharter)
    }

    companion object CREATOR : Parcelable.Creator<ClientAndLoweredCharter> {
        override fun createFromParcel(parcel: Parcel): ClientAndLoweredCharter {
            return ClientAndLoweredCharter(parcel)
        }

        override fun newArray(size: Int): Array<ClientAndLoweredCharter?> {
            return arrayOfNulls(size)
        }
    }

}

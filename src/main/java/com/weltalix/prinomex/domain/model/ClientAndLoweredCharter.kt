/*
 * Pairs a client with two totals, one for lowered charters and one for open charters, and passes
 * them between Android components as a Parcel. The parcel constructor reads the client and then
 * two doubles, in the same order writeToParcel writes them.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable

data class ClientAndLoweredCharter(
    val client: Client,
    val totalLoweredCharter: Double,
    val totalOpen: Double
) : BaseModel(), Parcelable {
    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel?.apply {
            writeParcelable(client, flags)
            writeDouble(totalLoweredCharter)
            writeDouble(totalOpen)
        }
    }

    /**
     * The uid leaves out totalOpen, so two instances with the same client and lowered total but
     * different open totals share a uid even though their primaryKeys differ.
     */
    override val uid: String
        get() = "${client}_$totalLoweredCharter"

    override val primaryKeys: List<String> get() {
        return listOf(client.toString(), totalLoweredCharter.toString(), totalOpen.toString())
    }

    companion object CREATOR : Parcelable.Creator<ClientAndLoweredCharter> {
        override fun createFromParcel(parcel: Parcel): ClientAndLoweredCharter {
            return ClientAndLoweredCharter(parcel)
        }

        override fun newArray(size: Int): Array<ClientAndLoweredCharter?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * A null client read from the parcel makes the !! throw a NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<Client>(Client::class.java.classLoader)!!,
        parcel.readDouble(),
        parcel.readDouble()
    )
}

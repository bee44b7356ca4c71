package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Embedded

data class DelayedClientCharter(
    @Embedded
    val client: Client,
    val delayedChartersTotal: Double,
    val openChartersTotal: Double,
) : BaseModel() {

    /**
     * A missing client fails at once here instead of building an object with no client.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Client::class.java.classLoader)!!,
        parcel.readDouble(),
        parcel.readDouble()
    )

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.let {
            // The nested client is written through its own Parcelable, and flags are passed on
            // unchanged.
            it.writeParcelable(client, flags)
            it.writeDouble(delayedChartersTotal)
            it.writeDouble(openChartersTotal)
        }
    }

    /**
     * The uid and the only key both depend on how the client is rendered by toString, so a change
     * there changes them too.
     */
    override val uid: String
        get() = client.toString()
    override val primaryKeys: List<String>
        get() = listOf(
            client.toString()
        )

    companion object CREATOR : Parcelable.Creator<DelayedClientCharter> {
        override fun createFromParcel(parcel: Parcel): DelayedClientCharter {
            return DelayedClientCharter(parcel)
        }

        override fun newArray(size: Int): Array<DelayedClientCharter?> {
            return arrayOfNulls(size)
        }
    }
}

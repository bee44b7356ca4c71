/*
 * Pairs two FortnightData values, one labelled current and one other, as a BaseModel that can be
 * passed through an Android Parcel. The uid joins the string forms of both values with an
 * underscore. The Parcel constructor reads the values back in the order writeToParcel writes them.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable

data class ClientFortnightData(
    val currentClientFortnight: FortnightData,
    val otherClientFortnight: FortnightData
) :
    BaseModel(), Parcelable {

    override val uid: String
        get() = "${currentClientFortnight}_$otherClientFortnight"
    override val primaryKeys: List<String>
        get() = listOf(
            "currentClientFortnight",
            "otherClientFortnight"
        )

    /**
     * Reads must match the write order: current first, then other. A null entry throws at the !!
     * operator.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<FortnightData>(FortnightData::class.java.classLoader)!!,
        parcel.readParcelable<FortnightData>(FortnightData::class.java.classLoader)!!
    )

    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel?.run {
            writeParcelable(currentClientFortnight, flags)
            writeParcelable(otherClientFortnight, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClientFortnightData> {
        override fun createFromParcel(parcel: Parcel): ClientFortnightData {
            return ClientFortnightData(parcel)
        }

        override fun newArray(size: Int): Array<ClientFortnightData?> {
            return arrayOfNulls(size)
        }
    }
}

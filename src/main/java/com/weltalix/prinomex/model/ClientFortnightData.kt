/*
 * Pairs a current and an "other" FortnightData and makes the pair Parcelable. The two values are
 * written in order, current first, and the Parcel constructor reads them back in that same order.
 */
package com.weltalix.prinomex.model

import android.os.Parcel
import android.os.Parcelable

data class ClientFortnightData(
    val currentClientFortnight: FortnightData,
    val otherClientFortnight: FortnightData
) : BaseModel() {
    /**
     * Joins the two toString results with an underscore, so uid is only as distinct as
     * FortnightData.toString makes it.
     */
    override val uid: String
        get() = currentClientFortnight.toString() + "_" + otherClientFortnight.toString()

    override fun getPrimaryKeys(): List<String> {
        return listOf("currentClientFortnight", "otherClientFortnight")
    }

    /**
     * The !! means a null nested value throws NullPointerException rather than producing a
     * half-built object.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<FortnightData>(FortnightData::class.java.classLoader)!!,
        parcel.readParcelable<FortnightData>(FortnightData::class.java.classLoader)!!
    )

    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        super.writeToParcel(parcel, flags)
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

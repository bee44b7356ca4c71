/*
 * Pairs an original Opportunity with its calculated counterpart and passes both through an Android
 * Parcel as nested parcelables. The parcel constructor must read them in the same order that
 * writeToParcel writes them.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable

data class CalculatedOpportunity(
    val original: Opportunity?,
    val calculated: Opportunity?
) : BaseModel(), Parcelable {

    /**
     * Reads original first and then calculated, matching the write order. A null written for
     * either field is read back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<Opportunity>(Opportunity::class.java.classLoader),
        parcel.readParcelable<Opportunity>(Opportunity::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(original, flags)
        parcel.writeParcelable(calculated, flags)
    }

    override val uid: Any get() {
        TODO("Not yet implemented")
    }

    override val primaryKeys: List<String> get() {
        TODO("Not yet implemented")
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CalculatedOpportunity> {
        override fun createFromParcel(parcel: Parcel): CalculatedOpportunity {
            return CalculatedOpportunity(parcel)
        }

        override fun newArray(size: Int): Array<CalculatedOpportunity?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Bundles an offer with its activator and bonus product lists so the three can travel together in
 * a Parcel. The nested offer and both lists are written in one order and read back in that same
 * order by the Parcel constructor.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable

data class OfferData(
    val offer: Offer,
    val offerActivatorProductData: List<OfferActivatorData>,
    val offerBonusProductData: List<OfferBonusData>
) : BaseModel(), Parcelable {
    /**
     * Throws if the offer or either list reads back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Offer::class.java.classLoader)!!,
        parcel.createTypedArrayList(OfferActivatorData)!!,
        parcel.createTypedArrayList(OfferBonusData)!!
    )

    /**
     * Offer "O3" at branch "S2" gives "O3_S2".
     */
    override val uid get() = "${offer.offerId}_${offer.subsidiaryId}"

    override val primaryKeys get() = listOf("offerId", "subsidiaryId")

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.let { parcel ->
            parcel.writeParcelable(offer, flags)
            parcel.writeTypedList(offerActivatorProductData)
            parcel.writeTypedList(offerBonusProductData)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OfferData> {
        override fun createFromParcel(parcel: Parcel): OfferData {
            return OfferData(parcel)
        }

        override fun newArray(size: Int): Array<OfferData?> {
            return arrayOfNulls(size)
        }
    }
}

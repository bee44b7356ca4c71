/*
 * Bundles an offer's bonus product with its product record and stock, so all three pass between
 * components as one Parcelable. It carries no Room annotation. Each nested object is written and
 * read back through its own Parcelable support, in a fixed order.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable

data class OfferBonusData(
    val offerBonusProduct: OfferBonusProduct,
    val product: Product,
    val productStock: ProductStock
) : BaseModel() {

    /**
     * Built only from offerId and subsidiaryId, so bundles that differ only in bonus product share
     * a uid.
     */
    override val uid: String
        get() = "${offerBonusProduct.offerId}_${offerBonusProduct.subsidiaryId}"
    override val primaryKeys: List<String>
        get() = listOf(OfferBonusProduct::offerId.name, OfferBonusProduct::subsidiaryId.name)

    /**
     * Reads the three objects in the order they were written, and !! throws if any of them comes
     * back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(OfferBonusProduct::class.java.classLoader)!!,
        parcel.readParcelable(Product::class.java.classLoader)!!,
        parcel.readParcelable(ProductStock::class.java.classLoader)!!
    )

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.let { parcel ->
            parcel.writeParcelable(offerBonusProduct, flags)
            parcel.writeParcelable(product, flags)
            parcel.writeParcelable(productStock, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OfferBonusData> {
        override fun createFromParcel(parcel: Parcel): OfferBonusData {
            return OfferBonusData(parcel)
        }

        override fun newArray(size: Int): Array<OfferBonusData?> {
            return arrayOfNulls(size)
        }
    }
}

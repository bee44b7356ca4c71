/*
 * Bundles a client's offers with their activator and bonus entries and the products and stock
 * records behind them, so the whole set can pass between Android components as one Parcelable.
 * writeToParcel writes seven lists in a fixed order. The Parcel constructor, which the CREATOR
 * companion calls, reads them back in that same order.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable

data class AllDataToValidOffer(
    val offersForCurrentClientList: List<Offer>,
    val offerActivatorProductsNonValidateList: List<OfferActivatorProduct>,
    val productOfOfferActivatorList: List<Product>,
    val productStockOfOfferActivatorList: List<ProductStock>,

    val offerBonusProductsNonValidateList: List<OfferBonusProduct>,
    val productOfOfferBonusList: List<Product>,
    val productStockOfOfferBonusList: List<ProductStock>
): BaseModel() {

    /**
     * Reads in exactly the order writeToParcel writes. Swapping the two Product or two
     * ProductStock reads would still compile but mix activator and bonus data. A null list from
     * the parcel becomes an empty list.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(Offer.CREATOR) ?: emptyList(),
        parcel.createTypedArrayList(OfferActivatorProduct.CREATOR) ?: emptyList(),
        parcel.createTypedArrayList(Product.CREATOR) ?: emptyList(),
        parcel.createTypedArrayList(ProductStock.CREATOR) ?: emptyList(),
        parcel.createTypedArrayList(OfferBonusProduct.CREATOR) ?: emptyList(),
        parcel.createTypedArrayList(Product.CREATOR) ?: emptyList(),
        parcel.createTypedArrayList(ProductStock.CREATOR) ?: emptyList()
    )

    /**
     * A null destination writes nothing. The this@ qualifiers are needed because inside with(it)
     * the receiver is the Parcel.
     */
    override fun writeToParcel(dest: android.os.Parcel?, flags: Int) {
        dest?.let {
            with(it){
                writeTypedList(this@AllDataToValidOffer.offersForCurrentClientList)
                writeTypedList(this@AllDataToValidOffer.offerActivatorProductsNonValidateList)
                writeTypedList(this@AllDataToValidOffer.productOfOfferActivatorList)
                writeTypedList(this@AllDataToValidOffer.productStockOfOfferActivatorList)

                writeTypedList(this@AllDataToValidOffer.offerBonusProductsNonValidateList)
                writeTypedList(this@AllDataToValidOffer.productOfOfferBonusList)
                writeTypedList(this@AllDataToValidOffer.productStockOfOfferBonusList)
            }
        }
    }

    /**
     * Zero declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    override val uid: String get() {
        return ""
    }

    override val primaryKeys: List<String> get() {
        return listOf("")
    }

    /**
     * Named CREATOR so that Android's Parcelable machinery finds it. newArray returns an all-null
     * array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<AllDataToValidOffer> {
        override fun createFromParcel(parcel: Parcel): AllDataToValidOffer = AllDataToValidOffer(parcel)
        override fun newArray(size: Int): Array<AllDataToValidOffer?> = arrayOfNulls(size)
    }


}

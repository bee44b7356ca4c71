/*
 * Bundles an offer activator product with its Product and ProductStock into one Parcelable model.
 * Each nested object is written with writeParcelable and read back in the same order using its own
 * class loader. uid and primaryKeys come from the activator's offerId and subsidiaryId, in the
 * same form Offer uses.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable

data class OfferActivatorData(
    val offerActivatorProduct: OfferActivatorProduct,

    val product: Product,

    val productStock: ProductStock,
): BaseModel() {
    /**
     * The order matches writeToParcel. The !! means a null nested value in the parcel fails here
     * with a NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(OfferActivatorProduct::class.java.classLoader)!!,
        parcel.readParcelable(Product::class.java.classLoader)!!,
        parcel.readParcelable(ProductStock::class.java.classLoader)!!
    )

    /**
     * Only the activator's keys form the uid, so product and stock never change it.
     */
    override val uid: String get() = "${offerActivatorProduct.offerId}_${offerActivatorProduct.subsidiaryId}"
    override val primaryKeys: List<String> get() = listOf("offerId", "subsidiaryId")

    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel?.let {
            it.writeParcelable(offerActivatorProduct, flags)
            it.writeParcelable(product, flags)
            it.writeParcelable(productStock, flags)
        }
    }

    /**
     * Returns 0, flagging no file descriptors in the contents.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<OfferActivatorData> {
        override fun createFromParcel(parcel: Parcel): OfferActivatorData {
            return OfferActivatorData(parcel)
        }

        override fun newArray(size: Int): Array<OfferActivatorData?> {
            return arrayOfNulls(size)
        }
    }
}

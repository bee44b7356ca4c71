/*
 * Bundles a product with its price, discount, stock, cart and offer state for one list row, and
 * lets it travel through an Android Parcel. The secondary constructor rebuilds an instance by
 * reading values in exactly the order writeToParcel writes them, and CREATOR hands that
 * constructor to Android when unparceling. The uid and the primary keys both rest on the product
 * and subsidiary ids. Any new field must be written and read at the same position, or every later
 * value shifts.
 */
package com.weltalix.prinomex.model

import android.os.Parcel
import android.os.Parcelable
import com.weltalix.prinomex.enums.ProductBilling

data class ProductDataForViewHolder(
    var product: Product,
    var frozenPrice: Boolean,
    var priceTable: Double,
    var priceTableWithPaymentCondition: Double,
    var offersIdsList: List<String>,
    var escalatedId: String,
    var hasEscalated: Boolean,
    var hasRestrictMix: Boolean,
    var sellingPrice: Double,
    var hasNotify: Boolean,
    var hasStock: Boolean,
    var discount: Double,
    var amountInCart: Int,
    var totalInCart: Double,
    var subsidizedAmount: Int,
    var hasSuggestedProducts: Boolean,
    var productBilling: ProductBilling,
    var hasNoPrice: Boolean,
    var stock: Int,
    var hasDefaultPrice: Boolean,
    var hasOffer: Boolean
): BaseModel() {
    /**
     * Joins the two ids with an underscore, e.g. productId "10" and subsidiaryId "3" give "10_3".
     */
    override val uid: String
        get() = product.productId + "_" + product.subsidiaryId

    override fun getPrimaryKeys(): List<String> {
        return listOf("productId", "subsidiaryId")
    }

    /**
     * The product must have been written non-null, since the !! throws otherwise, and a null
     * productBilling also fails the cast. A null string list becomes empty and a null escalatedId
     * becomes "". Booleans come back true for any nonzero byte.
     */
    constructor (parcel: Parcel) : this(
        parcel.readParcelable<Product>(Product::class.java.classLoader)!!,
        parcel.readByte() != 0.toByte(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.createStringArrayList() ?: arrayListOf(),
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readDouble(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readSerializable() as ProductBilling,
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        super.writeToParcel(dest, flags)
        // With a null dest, only the super call runs and none of these fields are written.
        dest?.let {
            it.writeParcelable(product, flags)
            // Each Boolean is stored as one byte, 1 or 0, matching the constructor's readByte() !=
            // 0 check.
            it.writeByte(if (frozenPrice) 1 else 0)
            it.writeDouble(priceTable)
            it.writeDouble(priceTableWithPaymentCondition)
            it.writeStringList(offersIdsList)
            it.writeString(escalatedId)
            it.writeByte(if (hasEscalated) 1 else 0)
            it.writeByte(if (hasRestrictMix) 1 else 0)
            it.writeDouble(sellingPrice)
            it.writeByte(if (hasNotify) 1 else 0)
            it.writeByte(if (hasStock) 1 else 0)
            it.writeDouble(discount)
            it.writeInt(amountInCart)
            it.writeDouble(totalInCart)
            it.writeInt(subsidizedAmount)
            it.writeByte(if (hasSuggestedProducts) 1 else 0)
            // The enum goes in as Serializable so the constructor can read it back with
            // readSerializable.
            it.writeSerializable(productBilling)
            it.writeByte(if (hasNoPrice) 1 else 0)
            it.writeInt(stock)
            it.writeByte(if (hasDefaultPrice) 1 else 0)
            it.writeByte(if (hasOffer) 1 else 0)
        }
    }

    /**
     * Returns 0, so no special contents such as file descriptors are declared.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<ProductDataForViewHolder> {
        override fun createFromParcel(parcel: Parcel): ProductDataForViewHolder {
            return ProductDataForViewHolder(parcel)
        }

        /**
         * Returns a null-filled array of the requested size.
         */
        override fun newArray(size: Int): Array<ProductDataForViewHolder?> {
            return arrayOfNulls(size)
        }
    }
}

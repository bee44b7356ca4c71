/*
 * Holds a product with its pricing, stock, cart and billing state, and turns it into an Android
 * Parcel and back. writeToParcel writes the fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order. Adding, removing or reordering a
 * field therefore means changing both places in step. uid and getPrimaryKeys identify the record
 * by the product's productId and subsidiaryId.
 */
package com.weltalix.prinomex.model

import android.os.Parcel
import android.os.Parcelable
import com.weltalix.prinomex.enums.ProductBilling
import com.weltalix.prinomex.enums.ProductBillingMonth

/**
 * onError and isPriceRestricted default to false when the caller omits them, yet both are still
 * written to and read from the parcel like the other fields.
 */
data class ProductData(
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
    var productBillingMonth: ProductBillingMonth,
    var hasNoPrice: Boolean,
    var stock: Int,
    var hasDefaultPrice: Boolean,
    var hasOffer: Boolean,
    var onError: Boolean = false,
    var isPriceRestricted: Boolean = false
) : BaseModel(), Parcelable {
    /**
     * Each value is read in the order writeToParcel writes the fields. A null product fails the
     * non-null assertion, while a null offer list or escalatedId becomes an empty list or an empty
     * string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Product::class.java.classLoader)!!,
        parcel.readByte() != 0.toByte(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.createStringArrayList() ?: arrayListOf<String>(),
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
        parcel.readSerializable() as ProductBillingMonth,
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()

    )

    /**
     * Joins the two ids with an underscore, so productId 12 and subsidiaryId 3 give "12_3".
     */
    override val uid: String get() = "${product.productId}_${product.subsidiaryId}"

    /**
     * These key names match the two values that uid joins.
     */
    override fun getPrimaryKeys(): List<String> = listOf("productId", "subsidiaryId")

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        super.writeToParcel(dest, flags)
        // When dest is null, only the superclass call runs and no field is written.
        if (dest != null) {
            dest.writeParcelable(product, flags)
            // Each boolean takes one byte, written as 1 or 0, and any nonzero byte reads back as
            // true.
            dest.writeByte(if (frozenPrice) 1 else 0)
            dest.writeDouble(priceTable)
            dest.writeDouble(priceTableWithPaymentCondition)
            dest.writeStringList(offersIdsList)
            dest.writeString(escalatedId)
            dest.writeByte(if (hasEscalated) 1 else 0)
            dest.writeByte(if (hasRestrictMix) 1 else 0)
            dest.writeDouble(sellingPrice)
            dest.writeByte(if (hasNotify) 1 else 0)
            dest.writeByte(if (hasStock) 1 else 0)
            dest.writeDouble(discount)
            dest.writeInt(amountInCart)
            dest.writeDouble(totalInCart)
            dest.writeInt(subsidizedAmount)
            dest.writeByte(if (hasSuggestedProducts) 1 else 0)
            // Both enums go through Java serialization, and the reader casts them back; a null
            // value would fail that cast.
            dest.writeSerializable(productBilling)
            dest.writeSerializable(productBillingMonth)
            dest.writeByte(if (hasNoPrice) 1 else 0)
            dest.writeInt(stock)
            dest.writeByte(if (hasDefaultPrice) 1 else 0)
            dest.writeByte(if (hasOffer) 1 else 0)
            dest.writeByte(if (onError) 1 else 0)
            dest.writeByte(if (isPriceRestricted) 1 else 0)
        }
    }

    /**
     * Returns 0 to say the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The framework uses this creator to rebuild instances and to allocate typed arrays.
     */
    companion object CREATOR : Parcelable.Creator<ProductData> {
        override fun createFromParcel(parcel: Parcel): ProductData {
            return ProductData(parcel)
        }

        /**
         * The array starts filled with nulls, and the caller fills the slots afterwards.
         */
        override fun newArray(size: Int): Array<ProductData?> {
            return arrayOfNulls(size)
        }
    }
}

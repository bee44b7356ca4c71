/*
 * Holds one product's pricing, stock, cart and offer state as a BaseModel that can cross Android
 * process or component boundaries as a Parcelable. Values are flattened into a Parcel by
 * writeToParcel and rebuilt by the Parcel constructor, which the CREATOR companion calls. Both
 * sides rely on one fixed field order. Identity for storage comes from the uid and primaryKeys
 * overrides, both derived from the wrapped product.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.weltalix.prinomex.sealedClasses.ProductBilling
import com.weltalix.prinomex.sealedClasses.ProductBillingMonth

/**
 * Every field is a var, so instances can be changed after creation. Because this is a data class,
 * equals and copy use all constructor parameters.
 */
data class ProductData(
    var product: Product,
    var frozenPrice: Boolean,
    var priceTable: Double,
    var priceTableWithPaymentCondition: Double,
    var offersIdsList: List<String>,
    var escalatedId: String,
    var hasEscalated: Boolean,
    var isProductInRestrictedMix: Boolean,
    var sellingPrice: Double,
    var hasNotify: Boolean,
    var hasStock: Boolean,
    var discount: Double,
    var amountInCart: Int,
    var totalInCart: Double,
    var subsidizedAmount: Int,
    var hasSuggestedProducts: Boolean,
    var suggestedProductList: ArrayList<Product>,
    var productBilling: ProductBilling,
    var productBillingMonth: ProductBillingMonth,
    var hasNoPrice: Boolean,
    var stock: Int,
    var hasDefaultPrice: Boolean,
    var hasOffer: Boolean,
    var onError: Boolean = false,
    var isPriceRestricted: Boolean = false,
    var sectionName: String,
    var subSectionName: String,
    var priceTableId: String,
    var tes: String,
    var offerBonusProductId: String = "",
    var amountOfferQtdItem: Int = 0,
    var amountOfferMax: Int = 0
) : BaseModel() {
    /**
     * Joins the product's ids with an underscore. For example, productId "10" and subsidiaryId "3"
     * give "10_3".
     */
    override val uid: String get() {
        return this.product.productId.plus("_").plus(this.product.subsidiaryId)
    }

    /**
     * Names the same two product fields that uid concatenates.
     */
    override val primaryKeys: List<String> get() {
        return listOf("productId", "subsidiaryId")
    }

    /**
     * Reads values in exactly the order writeToParcel writes them. Reordering, adding or removing
     * a field on one side alone shifts every later read. Null strings and a null string list
     * become empty values, and any nonzero byte reads as true. Every argument is passed by
     * position, so the defaults on onError, isPriceRestricted and the offer fields are not used on
     * this path.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Product::class.java.classLoader)!!,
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
        parcel.readArrayList(Product::class.java.classLoader) as ArrayList<Product>,
        parcel.readSerializable() as ProductBilling,
        parcel.readSerializable() as ProductBillingMonth,
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        // When dest is null nothing is written.
        dest?.let {
            it.writeParcelable(product, flags)
            // Booleans travel as one byte each, 1 for true and 0 for false, matching the nonzero
            // check on read.
            it.writeByte(if (frozenPrice) 1 else 0)
            it.writeDouble(priceTable)
            it.writeDouble(priceTableWithPaymentCondition)
            it.writeStringList(offersIdsList)
            it.writeString(escalatedId)
            it.writeByte(if (hasEscalated) 1 else 0)
            it.writeByte(if (isProductInRestrictedMix) 1 else 0)
            it.writeDouble(sellingPrice)
            it.writeByte(if (hasNotify) 1 else 0)
            it.writeByte(if (hasStock) 1 else 0)
            it.writeDouble(discount)
            it.writeInt(amountInCart)
            it.writeDouble(totalInCart)
            it.writeInt(subsidizedAmount)
            it.writeByte(if (hasSuggestedProducts) 1 else 0)
            // The list is written untyped. The reader casts it back to ArrayList<Product> using
            // Product's class loader.
            it.writeList(suggestedProductList)
            // The two billing values go through Java serialization rather than as Parcelables, so
            // the reader casts them back with readSerializable.
            it.writeSerializable(productBilling)
            it.writeSerializable(productBillingMonth)
            it.writeByte(if (hasNoPrice) 1 else 0)
            it.writeInt(stock)
            it.writeByte(if (hasDefaultPrice) 1 else 0)
            it.writeByte(if (hasOffer) 1 else 0)
            it.writeByte(if (onError) 1 else 0)
            it.writeByte(if (isPriceRestricted) 1 else 0)
            it.writeString(sectionName)
            it.writeString(subSectionName)
            it.writeString(priceTableId)
            it.writeString(tes)
            it.writeString(offerBonusProductId)
            it.writeInt(amountOfferQtdItem)
            it.writeInt(amountOfferMax)
        }
    }

    /**
     * Returns 0, as no field written here is a file descriptor, so the
     * CONTENTS_FILE_DESCRIPTOR flag of Parcelable is not set.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this companion, named CREATOR, to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ProductData> {
        override fun createFromParcel(parcel: Parcel): ProductData {
            return ProductData(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, for the framework to fill.
         */
        override fun newArray(size: Int): Array<ProductData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Builds a readable dump with the string fields wrapped in single quotes.
     */
    override fun toString(): String {
        return "ProductData(product=$product, frozenPrice=$frozenPrice, priceTable=$priceTable, priceTableWithPaymentCondition=$priceTableWithPaymentCondition, offersIdsList=$offersIdsList, escalatedId='$escalatedId', hasEscalated=$hasEscalated, isProductInRestrictedMix=$isProductInRestrictedMix, sellingPrice=$sellingPrice, hasNotify=$hasNotify, hasStock=$hasStock, discount=$discount, amountInCart=$amountInCart, totalInCart=$totalInCart, subsidizedAmount=$subsidizedAmount, hasSuggestedProducts=$hasSuggestedProducts, suggestedProductList=$suggestedProductList, productBilling=$productBilling, productBillingMonth=$productBillingMonth, hasNoPrice=$hasNoPrice, stock=$stock, hasDefaultPrice=$hasDefaultPrice, hasOffer=$hasOffer, onError=$onError, isPriceRestricted=$isPriceRestricted, sectionName='$sectionName', subSectionName='$subSectionName', priceTableId='$priceTableId', tes='$tes')"
    }
}

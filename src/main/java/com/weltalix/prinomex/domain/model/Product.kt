/*
 * Holds one product row per product and subsidiary, stored by Room and passed between screens as a
 * Parcelable. The Parcel constructor and writeToParcel must move all 35 fields in the same order
 * and with the same primitive types. CREATOR rebuilds a Product through that constructor. uid and
 * primaryKeys both name productId and subsidiaryId, matching the two key annotations on the class.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import com.weltalix.prinomex.framework.annotations.EntityPrimaryKeys

/**
 * A catalogue product of one subsidiary, filled by the sync through ConverterProduct. photoLarge
 * and photoMedium hold the comma-separated gallery URLs. catalogProvider and descCatalogProvider,
 * which the opportunity queries join on, are not in the sync's product payload.
 */
@EntityPrimaryKeys(primaryKeys = ["productId", "subsidiaryId"])
@Entity(primaryKeys = ["productId", "subsidiaryId"])
data class Product(
        var productId: String,
        var subsidiaryId: String,
        var description: String,
        var subtitle: String,
        var unit: String,
        var secondUnit: String,
        var barcode: String,
        var maxDiscount: Double,
        var brand: String,
        var quantityProductLimit: Int,
        var multipleSale: Int,
        var galleryProduct: String,
        var groupId: String,
        var subgroupId: String,
        var provider: String,
        var rank: String,
        var article: String,
        var cashierConversion: Int,
        var unitConversion: Int,
        var lastPurchase: String,
        var subsidized: Boolean,
        var photoLarge: String,
        var photoMedium: String,
        var addDate: String,
        var lucky: Boolean,
        var family: Boolean,
        var important: Boolean,
        var typeCommission: String,
        var valueCommission: String,
        var defaultPrice: Double,
        var sequential: Long,
        var stockTurnover: Int,
        var rating: String,
        var catalogProvider: String = "",
        var descCatalogProvider: String = ""
) : BaseModel() {

    /**
     * Reads the fields in the exact order writeToParcel writes them. A null string becomes an
     * empty string. A boolean is read from one byte, and any non-zero byte means true. For
     * example, lucky = true is written as byte 1 and reads back as true.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readDouble(),
            parcel.readString() ?: "",
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString() ?: "",
            parcel.readByte() != 0.toByte(),
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readDouble(),
            parcel.readLong(),
            parcel.readInt(),
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: ""
    )

    /**
     * Joins the two key parts with an underscore. For example, productId "P1" in subsidiaryId "S2"
     * gives "P1_S2".
     */
    override val uid: String get() {
        return "${productId}_${subsidiaryId}"
    }

    /**
     * Lists the key column names in the same order as the Entity and EntityPrimaryKeys
     * annotations. Renaming either property means updating all three places.
     */
    override val primaryKeys: List<String> get() {
        return listOf("productId", "subsidiaryId")
    }

    /**
     * dest is nullable, and when it is null nothing is written.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        // The write order below is the read order of the Parcel constructor. A new field must go
        // in at the same position in both, or every later field is read from the wrong place.
        dest?.let { parcel ->
            parcel.writeString(productId)
            parcel.writeString(subsidiaryId)
            parcel.writeString(description)
            parcel.writeString(subtitle)
            parcel.writeString(unit)
            parcel.writeString(secondUnit)
            parcel.writeString(barcode)
            parcel.writeDouble(maxDiscount)
            parcel.writeString(brand)
            parcel.writeInt(quantityProductLimit)
            parcel.writeInt(multipleSale)
            parcel.writeString(galleryProduct)
            parcel.writeString(groupId)
            parcel.writeString(subgroupId)
            parcel.writeString(provider)
            parcel.writeString(rank)
            parcel.writeString(article)
            parcel.writeInt(cashierConversion)
            parcel.writeInt(unitConversion)
            parcel.writeString(lastPurchase)
            // Booleans go out as a single byte, 1 or 0, which the readByte() != 0 checks turn back
            // into true or false.
            parcel.writeByte(if (subsidized) 1 else 0)
            parcel.writeString(photoLarge)
            parcel.writeString(photoMedium)
            parcel.writeString(addDate)
            parcel.writeByte(if (lucky) 1 else 0)
            parcel.writeByte(if (family) 1 else 0)
            parcel.writeByte(if (important) 1 else 0)
            parcel.writeString(typeCommission)
            parcel.writeString(valueCommission)
            parcel.writeDouble(defaultPrice)
            parcel.writeLong(sequential)
            parcel.writeInt(stockTurnover)
            parcel.writeString(rating)
            // The two defaulted fields travel in the parcel too. A Product built without them
            // arrives on the other side with empty strings.
            parcel.writeString(catalogProvider)
            parcel.writeString(descCatalogProvider)
        }
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit a static CREATOR field. Android looks up that
     * field to rebuild a Product from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Product> {
        override fun createFromParcel(parcel: Parcel): Product {
            return Product(parcel)
        }

        /**
         * Returns an array of nulls only; the caller fills the slots.
         */
        override fun newArray(size: Int): Array<Product?> {
            return arrayOfNulls(size)
        }
    }
}

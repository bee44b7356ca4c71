/*
 * Holds a product's price in one price table and subsidiary, filled by Gson from the
 * SerializedName keys and moved between Android components as a Parcelable. The parcel constructor
 * reads four strings, a double and a byte in the same order writeToParcel writes them, and CREATOR
 * rebuilds instances through it. Price is one of the five key fields, so the same product and tes
 * at two prices form two distinct records.
 */
package com.weltalix.prinomex.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.annotations.EntityPrimaryKeys

@EntityPrimaryKeys(primaryKeys = ["priceTableId", "subsidiaryId", "productId", "tes", "price"])
data class PriceTableProduct(
        @SerializedName("tab")
        var priceTableId: String,
        @SerializedName("fil")
        var subsidiaryId: String,
        @SerializedName("prod")
        var productId: String,
        @SerializedName("tes")
        var tes: String,
        @SerializedName("preco")
        var price: Double,
        @SerializedName("cong")
        val frozenPrice: Boolean
) : BaseModel() {

    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readDouble(),
            parcel.readByte() != 0.toByte()
    )

    /**
     * Price enters the uid as Kotlin's Double text, e.g. "T1", "01", "P7", "501" and 12.5 give
     * "T1_01_P7_501_12.5".
     */
    override val uid: String get() = priceTableId + "_" + subsidiaryId + "_" +
            productId + "_" + tes + "_" + price

    override fun getPrimaryKeys(): List<String> {
        return listOf("priceTableId", "subsidiaryId", "productId", "tes", "price")
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.let {
            it.writeString(priceTableId)
            it.writeString(subsidiaryId)
            it.writeString(productId)
            it.writeString(tes)
            it.writeDouble(price)
            // frozenPrice is written as 1 or 0 and read back as true for any nonzero byte. It is
            // not one of the key fields.
            it.writeByte(if (frozenPrice) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<PriceTableProduct> {
        override fun createFromParcel(parcel: Parcel): PriceTableProduct {
            return PriceTableProduct(parcel)
        }

        override fun newArray(size: Int): Array<PriceTableProduct?> {
            return arrayOfNulls(size)
        }
    }
}

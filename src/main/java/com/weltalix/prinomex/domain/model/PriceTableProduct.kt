/*
 * Maps one product price in a price table for a subsidiary, read from JSON through the Gson field
 * names. It is stored as a Room entity whose key includes the price itself, so the same product
 * and tes with two prices are two rows. The frozen flag is not part of the key. The secondary
 * constructor and writeToParcel must keep the same field order.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.framework.annotations.EntityPrimaryKeys

@EntityPrimaryKeys(primaryKeys = ["priceTableId", "subsidiaryId", "productId", "tes", "price"])
@Entity(primaryKeys = ["priceTableId", "subsidiaryId", "productId", "tes", "price"])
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

    /**
     * The price uses Double's string form, so table "T1", subsidiary "01", product "P7", tes "501"
     * and price 12.5 give "T1_01_P7_501_12.5". frozenPrice is left out of the uid.
     */
    override val uid: String
        get() = "${priceTableId}_${subsidiaryId}_${productId}_${tes}_$price"

    /**
     * Must name the same properties as both key annotations; change all three lists together.
     */
    override val primaryKeys: List<String>
        get() = listOf("priceTableId", "subsidiaryId", "productId", "tes", "price")

    /**
     * Fields are read in write order: four strings, then the double, then one byte. Any nonzero
     * byte reads back as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readDouble(),
        parcel.readByte() != 0.toByte()
    ) {
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.let { parcel ->
            parcel.writeString(priceTableId)
            parcel.writeString(subsidiaryId)
            parcel.writeString(productId)
            parcel.writeString(tes)
            parcel.writeDouble(price)
            // Writes the flag as 1 or 0, which matches the nonzero check in the Parcel
            // constructor.
            parcel.writeByte(if (frozenPrice) 1 else 0)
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

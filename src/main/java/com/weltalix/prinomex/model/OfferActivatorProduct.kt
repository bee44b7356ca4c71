/*
 * Holds one product's activation rules for an offer at a subsidiary. Gson fills it from JSON
 * through the serialized names, and Android passes it between components as a Parcelable. The
 * parcel constructor and writeToParcel must keep the same field order.
 */
package com.weltalix.prinomex.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.annotations.EntityPrimaryKeys

@EntityPrimaryKeys(["offerId", "productId", "subsidiaryId"])
data class OfferActivatorProduct(
    @SerializedName("codigoProduto")
    val productId: String,
    @SerializedName("quantMinimoAtivacao")
    val minActivationAmount: Int,
    @SerializedName("valorMinimoAtivacao")
    val minActivationValue: Double,
    @SerializedName("desconto")
    val discount: Double,
    @SerializedName("campanha")
    val offerId: String,
    @SerializedName("filial")
    val subsidiaryId: String
) : BaseModel() {


    /**
     * Joins the three key fields with underscores, each time it is read. For example, offerId
     * "X1", productId "55" and subsidiaryId "3" give "X1_55_3".
     */
    override val uid: String
        get() = this.offerId + "_" + this.productId + "_" + this.subsidiaryId

    override fun getPrimaryKeys(): List<String> =
        listOf("offerId", "productId", "subsidiaryId")


    /**
     * Reads a string, an int, two doubles and two strings, in the order writeToParcel writes them.
     * A null string read back becomes an empty string, so every non-null property gets a value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    ) {
    }

    /**
     * With a null dest, every write is skipped and nothing is written.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.writeString(productId)
        dest?.writeInt(minActivationAmount)
        dest?.writeDouble(minActivationValue)
        dest?.writeDouble(discount)
        dest?.writeString(offerId)
        dest?.writeString(subsidiaryId)
    }

    companion object CREATOR : Parcelable.Creator<OfferActivatorProduct> {
        override fun createFromParcel(parcel: Parcel): OfferActivatorProduct {
            return OfferActivatorProduct(parcel)
        }

        override fun newArray(size: Int): Array<OfferActivatorProduct?> {
            return arrayOfNulls(size)
        }
    }


}

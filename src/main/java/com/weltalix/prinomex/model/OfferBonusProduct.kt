/*
 * Links a product to an offer and a subsidiary with an integer rewardProduct. Gson reads it from
 * JSON, and it moves between Android components as a Parcelable through the constructor and
 * writeToParcel pair, which share one field order.
 */
package com.weltalix.prinomex.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.annotations.EntityPrimaryKeys

@EntityPrimaryKeys(["offerId", "productId", "subsidiaryId"])
data class OfferBonusProduct(
    @SerializedName("codigoProduto")
    val productId: String,
    @SerializedName("premioProduto")
    val rewardProduct: Int,
    @SerializedName("campanha")
    val offerId: String,
    @SerializedName("filial")
    var subsidiaryId: String
) : BaseModel() {

    /**
     * Joins offerId, productId and subsidiaryId with underscores, as in "X1_55_3". Because
     * subsidiaryId is a var, the uid changes if that field is reassigned.
     */
    override val uid: String
        get() = this.offerId + "_" + this.productId + "_" + this.subsidiaryId

    override fun getPrimaryKeys(): List<String> =
        listOf("offerId", "productId", "subsidiaryId")

    /**
     * Reads string, int, string, string, the same order writeToParcel uses. Any null string
     * becomes empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    ) {
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.writeString(productId)
        dest?.writeInt(rewardProduct)
        dest?.writeString(offerId)
        dest?.writeString(subsidiaryId)
    }

    companion object CREATOR : Parcelable.Creator<OfferBonusProduct> {
        override fun createFromParcel(parcel: Parcel): OfferBonusProduct {
            return OfferBonusProduct(parcel)
        }

        override fun newArray(size: Int): Array<OfferBonusProduct?> {
            return arrayOfNulls(size)
        }
    }
}

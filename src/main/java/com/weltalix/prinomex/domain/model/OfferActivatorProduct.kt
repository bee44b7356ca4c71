/*
 * Holds one product's activation rule within an offer for a subsidiary: a minimum quantity, a
 * minimum value and a discount. Gson parses it from Portuguese JSON keys, Room stores it under the
 * composite key offerId, productId and subsidiaryId, and it travels between Android components as
 * a Parcelable. The Parcel constructor and writeToParcel must handle the fields in the same order.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.framework.annotations.EntityPrimaryKeys

@EntityPrimaryKeys(
    primaryKeys = [
        "offerId", "productId", "subsidiaryId"
    ]
)
@Entity(primaryKeys = ["offerId", "productId", "subsidiaryId"])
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
     * Joins the three key fields with underscores, so offer "C1", product "P9" and subsidiary "01"
     * give "C1_P9_01".
     */
    override val uid: String
        get() = "${offerId}_${productId}_${subsidiaryId}"
    /**
     * Property references keep these names in step with the field names, in the same order as both
     * key annotations.
     */
    override val primaryKeys: List<String>
        get() = listOf(::offerId.name, ::productId.name, ::subsidiaryId.name)

    /**
     * Reads the fields in exactly the order writeToParcel writes them, and a null string comes
     * back as an empty one.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    /**
     * Writes nothing when dest is null.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.let { parcel ->
            parcel.writeString(productId)
            parcel.writeInt(minActivationAmount)
            parcel.writeDouble(minActivationValue)
            parcel.writeDouble(discount)
            parcel.writeString(offerId)
            parcel.writeString(subsidiaryId)
        }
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

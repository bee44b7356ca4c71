/*
 * Records which product an offer grants as a reward for a subsidiary. Gson parses it from
 * Portuguese JSON keys, Room stores it under offerId, productId and subsidiaryId, and it travels
 * between components as a Parcelable. Its Parcel constructor and writeToParcel must handle the
 * fields in the same order.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.framework.annotations.EntityPrimaryKeys

@EntityPrimaryKeys(
    primaryKeys = [
        "offerId",
        "productId",
        "subsidiaryId"
    ]
)
@Entity(primaryKeys = ["offerId", "productId", "subsidiaryId"])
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
     * Because subsidiaryId is a var, reassigning it after creation changes this uid and the Room
     * key. For example, moving "C1_P9_01" to subsidiary "02" gives "C1_P9_02".
     */
    override val uid: String
        get() = "${offerId}_${productId}_${subsidiaryId}"
    override val primaryKeys: List<String>
        get() = listOf(::offerId.name, ::productId.name, ::subsidiaryId.name)

    /**
     * Reads the fields in the order writeToParcel writes them, and a null string becomes an empty
     * one.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    /**
     * Writes nothing when dest is null. The field order here is what the Parcel constructor
     * expects.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.let { parcel ->
            parcel.writeString(productId)
            parcel.writeInt(rewardProduct)
            parcel.writeString(offerId)
            parcel.writeString(subsidiaryId)
        }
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

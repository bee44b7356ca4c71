/*
 * Holds the state of one offer applied to a client's order at a subsidiary as a Parcelable model:
 * remaining and activated amounts, cart values, the bonus product and a date range. A record is
 * identified by orderId, subsidiaryId, clientId and offerId, which the annotation, getPrimaryKeys
 * and uid all list in the same order. The Parcel constructor reads the fifteen fields in exactly
 * the order writeToParcel writes them. The CREATOR companion routes Android's unparceling through
 * that constructor.
 */
package com.weltalix.prinomex.model

import android.os.Parcel
import android.os.Parcelable
import com.weltalix.prinomex.annotations.EntityPrimaryKeys
import com.weltalix.prinomex.utils.DateUtils

@EntityPrimaryKeys(primaryKeys = ["orderId", "subsidiaryId", "clientId","offerId"])
data class OfferInOrder (
    var orderId: String,
    var subsidiaryId: String,
    var clientId: String,
    var typeOffer: String,
    var offerId: String,
    var remainingAmountToActivate: Int,
    var remainingValueToActivate: Double,
    var amountActivated: Int,
    var validValueInCart: Double,
    var validAmountInCart: Int,
    var bonusProductId: String,
    var amountBonusProduct: Int,
    var startDate: Int,
    var finalDate: Int,
    var timeStamp: String = DateUtils.getTimeStamp()

) : BaseModel() {
    /**
     * Joins the four key fields with underscores, so order "A", subsidiary "1", client "C" and
     * offer "O" give "A_1_C_O".
     */
    override val uid get() = orderId + "_" + subsidiaryId + "_" + clientId + "_" + offerId
    override fun getPrimaryKeys() = listOf("orderId", "subsidiaryId", "clientId","offerId")




    /**
     * Any null string read becomes an empty string, and timeStamp is taken from the parcel, so the
     * DateUtils default is not applied when rebuilding.
     */
    constructor(source: Parcel) : this(
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: "",
        source.readInt(),
        source.readDouble(),
        source.readInt(),
        source.readDouble(),
        source.readInt(),
        source.readString() ?: "",
        source.readInt(),
        source.readInt(),
        source.readInt(),
    source.readString() ?: ""

    )

    /**
     * A null dest writes nothing.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.apply {
            writeString(orderId)
            writeString(subsidiaryId)
            writeString(clientId)
            writeString(typeOffer)
            writeString(offerId)
            writeInt(remainingAmountToActivate)
            writeDouble(remainingValueToActivate)
            writeInt(amountActivated)
            writeDouble(validValueInCart)
            writeInt(validAmountInCart)
            writeString(bonusProductId)
            writeInt(amountBonusProduct)
            writeInt(startDate)
            writeInt(finalDate)
            writeString(timeStamp)

        }
    }

    companion object CREATOR : Parcelable.Creator<OfferInOrder> {
        override fun createFromParcel(source: Parcel): OfferInOrder {
            return OfferInOrder(source)
        }

        override fun newArray(size: Int): Array<OfferInOrder?> {
            return arrayOfNulls(size)
        }
    }
}

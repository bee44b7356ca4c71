/*
 * Represents an offer applied to an order as a Room entity keyed by order, subsidiary, client and
 * offer ids. It holds the amount and value still needed to activate the offer, what the cart
 * currently satisfies, a bonus product and its quantity, and start and final dates. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them, so the two must change
 * together.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import com.weltalix.prinomex.business.DateUtils
import com.weltalix.prinomex.framework.annotations.EntityPrimaryKeys

/**
 * These keys, Room's primaryKeys and the primaryKeys property name the same four fields in the
 * same order.
 */
@EntityPrimaryKeys(primaryKeys = ["orderId", "subsidiaryId", "clientId", "offerId"])
@Entity(primaryKeys = ["orderId", "subsidiaryId", "clientId", "offerId"])
data class OfferInOrder(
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
     * Null strings become empty, and timeStamp is restored from the parcel rather than
     * regenerated.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: ""
    )

    /**
     * For ids O1, S2, C3 and F4 this gives "O1_S2_C3_F4".
     */
    override val uid: String get() {
        return "${orderId}_${subsidiaryId}_${clientId}_${offerId}"
    }

    override val primaryKeys: List<String> get() {
        return listOf("orderId", "subsidiaryId", "clientId", "offerId")
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        // A null destination writes nothing.
        dest?.let { parcel ->
            parcel.writeString(orderId)
            parcel.writeString(subsidiaryId)
            parcel.writeString(clientId)
            parcel.writeString(typeOffer)
            parcel.writeString(offerId)
            parcel.writeInt(remainingAmountToActivate)
            parcel.writeDouble(remainingValueToActivate)
            parcel.writeInt(amountActivated)
            parcel.writeDouble(validValueInCart)
            parcel.writeInt(validAmountInCart)
            parcel.writeString(bonusProductId)
            parcel.writeInt(amountBonusProduct)
            parcel.writeInt(startDate)
            parcel.writeInt(finalDate)
            parcel.writeString(timeStamp)
        }
    }

    /**
     * Android looks up a Parcelable's creator through a static field named CREATOR, so the
     * companion keeps that name.
     */
    companion object CREATOR : Parcelable.Creator<OfferInOrder> {
        override fun createFromParcel(parcel: Parcel): OfferInOrder = OfferInOrder(parcel)
        override fun newArray(size: Int): Array<OfferInOrder?> = arrayOfNulls(size)
    }
}

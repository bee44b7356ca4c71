/*
 * Records the amount of one offer applied to one order item within an order and subsidiary, and
 * carries it between Android components as a Parcel.
 */
package com.weltalix.prinomex.model

import android.os.Parcel
import android.os.Parcelable

data class OrderItemOffer(
    val orderItemId: String,
    val offerId: String,
    val orderId: String,
    val amount: Int,
    val subsidiaryId: String
) : BaseModel() {

    /**
     * Joins the four key fields with underscores, so "10", "3", "7", "1" gives "10_3_7_1"; amount
     * is not part of it.
     */
    override val uid: String
        get() = "${orderItemId}_${offerId}_${orderId}_$subsidiaryId"

    override fun getPrimaryKeys(): List<String> =
        listOf("orderItemId", "offerId", "orderId", "subsidiaryId")

    /**
     * Reads fields in the exact order writeToParcel writes them; a null string read back becomes
     * "".
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        if (parcel != null) {
            parcel.writeString(orderItemId)
            parcel.writeString(offerId)
            parcel.writeString(orderId)
            parcel.writeInt(amount)
            parcel.writeString(subsidiaryId)
        }
    }

    companion object CREATOR : Parcelable.Creator<OrderItemOffer> {
        override fun createFromParcel(parcel: Parcel): OrderItemOffer = OrderItemOffer(parcel)
        override fun newArray(size: Int): Array<OrderItemOffer?> = arrayOfNulls(size)
    }
}

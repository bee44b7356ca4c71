/*
 * Room entity linking an order item to an offer within one order and subsidiary, with an amount,
 * and parcelable through a constructor and writer that share one field order.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity

@Entity(primaryKeys = ["orderItemId", "offerId", "orderId", "subsidiaryId"])
data class OrderItemOffer (val orderItemId: String, val offerId: String, val orderId: String, val amount: Int, val subsidiaryId: String) : BaseModel() {
    /**
     * Joins the four key fields with underscores, so ids "a", "b", "c", "d" give "a_b_c_d".
     */
    override val uid: String get() {
        return "${orderItemId}_${offerId}_${orderId}_${subsidiaryId}"
    }

    override val primaryKeys: List<String>
        get() = listOf("orderItemId", "offerId", "orderId", "subsidiaryId")

    /**
     * Reads fields in the order writeToParcel writes them, and a null string becomes "".
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: ""
    )

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        // A null destination writes nothing.
        dest?.apply {
            writeString(orderItemId)
            writeString(offerId)
            writeString(orderId)
            writeInt(amount)
            writeString(subsidiaryId)
        }
    }

    companion object CREATOR : Parcelable.Creator<OrderItemOffer> {
        override fun createFromParcel(parcel: Parcel): OrderItemOffer {
            return OrderItemOffer(parcel)
        }

        override fun newArray(size: Int): Array<OrderItemOffer?> {
            return arrayOfNulls(size)
        }
    }

}

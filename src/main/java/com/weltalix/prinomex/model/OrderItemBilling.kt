/*
 * Links an order, a client and an order item, identifies the link by those three ids and moves it
 * between components as a Parcelable.
 */
package com.weltalix.prinomex.model

import android.os.Parcel
import android.os.Parcelable

data class OrderItemBilling(
    val orderId: String,
    val clientId: String,
    val orderItemId: String
) : BaseModel() {

    /**
     * Reads the three ids in the order writeToParcel writes them, turning any null into an empty
     * string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    ) {
    }

    override fun writeToParcel(parcel: Parcel?, int: Int) {
        if (parcel == null) return
        // Lets the base class write first, before the three ids.
        super.writeToParcel(parcel, int)

        parcel.writeString(orderId)
        parcel.writeString(clientId)
        parcel.writeString(orderItemId)
    }

    /**
     * With order P9, client C3 and item A1 this gives P9_C3_A1.
     */
    override val uid: String get() = this.orderId + "_" + this.clientId + "_" + this.orderItemId

    /**
     * Uses the same fields in the same order as uid.
     */
    override fun getPrimaryKeys(): List<String> {
        return listOf("orderId","clientId", "orderItemId")
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Rebuilds instances through the Parcel constructor. newArray returns a null-filled array of
     * the requested size.
     */
    companion object CREATOR : Parcelable.Creator<OrderItemBilling> {
        override fun createFromParcel(parcel: Parcel): OrderItemBilling {
            return OrderItemBilling(
                parcel
            )
        }

        override fun newArray(size: Int): Array<OrderItemBilling?> {
            return arrayOfNulls(size)
        }
    }
}

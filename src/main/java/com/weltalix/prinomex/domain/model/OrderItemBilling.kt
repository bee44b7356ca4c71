/*
 * Links an order, client and order item by ID and moves them through Android Parcels, where the
 * constructor must read the strings in the order writeToParcel writes them.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable

data class OrderItemBilling(
    val orderId: String,
    val clientId: String,
    val orderItemId: String
) : BaseModel() {

    /**
     * Joins the three IDs with underscores, so "10", "7" and "3" give "10_7_3".
     */
    override val uid: String get() = orderId + "_" + clientId + "_" + orderItemId

    override val primaryKeys: List<String> get() {
        return listOf("orderId", "clientId", "orderItemId")
    }

    /**
     * A null string in the parcel becomes an empty string rather than failing.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "")

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.let {
            it.writeString(orderId)
            it.writeString(clientId)
            it.writeString(orderItemId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderItemBilling> {
        override fun createFromParcel(parcel: Parcel): OrderItemBilling {
            return OrderItemBilling(parcel)
        }

        override fun newArray(size: Int): Array<OrderItemBilling?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Records the billing of one client's order at a subsidiary as a Parcelable model: the order date,
 * the billed price and the billing date. It is keyed by orderId, subsidiaryId and clientId, which
 * uid and getPrimaryKeys list in the same order. The Parcel constructor reads the six fields in
 * the same order writeToParcel writes them, and CREATOR hands Android's unparceling to that
 * constructor.
 */
package com.weltalix.prinomex.model

import android.os.Parcel
import android.os.Parcelable
import com.weltalix.prinomex.extensions.nonNullable

data class OrderBilledClient constructor (
        val orderId: String,
        val subsidiaryId: String,
        val clientId: String,
        val orderDate: String,
        val billingPrice: Double,
        val billingDate: String,
        ): BaseModel() {



    constructor(source: Parcel) : this(
        source.readString().nonNullable(),
        source.readString().nonNullable(),
        source.readString().nonNullable(),
        source.readString().nonNullable(),
        source.readDouble().nonNullable(),
        source.readString().nonNullable()
    )

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        super.writeToParcel(dest, flags)
        dest?.apply {
            writeString(orderId)
            writeString(subsidiaryId)
            writeString(clientId)
            writeString(orderDate)
            writeDouble(billingPrice)
            writeString(billingDate)
        }
    }

    /**
     * Joins the three keys with underscores, so "A", "1" and "C" give "A_1_C".
     */
    override val uid get() = orderId + "_" + subsidiaryId + "_" + clientId


    /**
     * Zero declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Lists the fields that uid joins, in the same order.
     */
    override fun getPrimaryKeys(): List<String> {
        return listOf("orderId", "subsidiaryId", "clientId")
    }

    companion object CREATOR : Parcelable.Creator<OrderBilledClient> {
        override fun createFromParcel(source: Parcel): OrderBilledClient {
            return OrderBilledClient(source)
        }

        override fun newArray(size: Int): Array<OrderBilledClient?> {
            return arrayOfNulls(size)
        }
    }


}

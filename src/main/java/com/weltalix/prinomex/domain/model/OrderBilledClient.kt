/*
 * Models one billed order of a client as a parcelable record keyed by order, subsidiary and client
 * ids. Android copies it between components through writeToParcel, which writes the nine fields in
 * a fixed order, and through CREATOR and the Parcel constructor, which read them back in that same
 * order.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.weltalix.prinomex.business.extensions.nonNullable
import com.weltalix.prinomex.data.extensions.nonNullable
import com.weltalix.prinomex.utils.extensions.nonNullable

data class OrderBilledClient(
    val orderId: String,
    val subsidiaryId: String,
    val clientId: String,
    val orderDate: String,
    val billingPrice: Double,
    val billingDate: String,
    val orderSituationDescription: String,
    val orderSituationType: Int,
    val timeStamp: String
) : BaseModel() {

    /**
     * Joins the three key fields with underscores, so order "7", subsidiary "2" and client "15"
     * give "7_2_15".
     */
    override val uid: String
        get() = "${orderId}_${subsidiaryId}_${clientId}"

    /**
     * Lists the property names that make up uid, in the same order.
     */
    override val primaryKeys: List<String> get() = listOf("orderId", "subsidiaryId", "clientId")

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing the order on
     * either side would put values into the wrong properties.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readDouble().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readInt().nonNullable(),
        parcel.readString().nonNullable()
    )

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        // When the destination is null, nothing is written.
        dest?.let { parcel ->
            parcel.writeString(orderId)
            parcel.writeString(subsidiaryId)
            parcel.writeString(clientId)
            parcel.writeString(orderDate)
            parcel.writeDouble(billingPrice)
            parcel.writeString(billingDate)
            parcel.writeString(orderSituationDescription)
            parcel.writeInt(orderSituationType)
            parcel.writeString(timeStamp)
        }
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "OrderBilledClient(orderId='$orderId', subsidiaryId='$subsidiaryId', clientId='$clientId', " +
                "orderDate='$orderDate', billingPrice=$billingPrice, billingDate='$billingDate', " +
                "orderSituationDescription='$orderSituationDescription', orderSituationType=$orderSituationType, " +
                "timeStamp='$timeStamp')"
    }

    /**
     * Android looks up this object by the name CREATOR to rebuild instances and arrays from a
     * parcel.
     */
    companion object CREATOR : Parcelable.Creator<OrderBilledClient> {
        override fun createFromParcel(parcel: Parcel): OrderBilledClient {
            return OrderBilledClient(parcel)
        }

        override fun newArray(size: Int): Array<OrderBilledClient?> {
            return arrayOfNulls(size)
        }
    }

}

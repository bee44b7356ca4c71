/*
 * Carries one order together with text already formatted for display, and lets Android pass it
 * between components as a Parcelable. The secondary constructor and writeToParcel must handle the
 * same eleven values in the same order: the order first, then the ten strings. The CREATOR
 * companion calls that constructor when a parcel is read back. uid and primaryKeys both come from
 * the order's orderId.
 */
package com.weltalix.prinomex.framework.presentation.presentation

import android.os.Parcel
import android.os.Parcelable
import com.weltalix.prinomex.domain.model.BaseModel
import com.weltalix.prinomex.domain.model.Order
import com.weltalix.prinomex.utils.extensions.nonNullable

data class OrderPresentation(
    val order: Order?,

    val formattedOrderOrigin: String,
    val formattedOrderObservation: String,
    val clientBusinessName: String,
    val clientFantasyName: String,
    val formattedClientCnpj: String,
    val orderNumber: String,
    val formattedOrderDate: String,
    val formattedOrderBillingValue: String,
    val paymentConditionLabel: String,
    val nf: String,
) : BaseModel() {

    /**
     * Reads the order, then the ten strings, in the order writeToParcel writes them; adding,
     * removing or reordering a value on one side only shifts every later field. Each string read
     * passes through nonNullable.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Order::class.java.classLoader),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable()
    )

    /**
     * Every write uses a safe call, so a null parcel makes this a no-op.
     */
    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel?.writeParcelable(order, flags)
        parcel?.writeString(formattedOrderOrigin)
        parcel?.writeString(formattedOrderObservation)
        parcel?.writeString(clientBusinessName)
        parcel?.writeString(clientFantasyName)
        parcel?.writeString(formattedClientCnpj)
        parcel?.writeString(orderNumber)
        parcel?.writeString(formattedOrderDate)
        parcel?.writeString(formattedOrderBillingValue)
        parcel?.writeString(paymentConditionLabel)
        parcel?.writeString(nf)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Taken from the wrapped order on each access, so it follows any change to orderId; a null
     * order or id is passed through nonNullable.
     */
    override val uid: String get() = order?.orderId.nonNullable()
    /**
     * Uses the property reference's name, so renaming orderId in Order changes this key with it.
     */
    override val primaryKeys: List<String> get() = listOf(Order::orderId.name)

    /**
     * As the companion named CREATOR, this is the static CREATOR field Android reads when it
     * rebuilds the object from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<OrderPresentation> {
        override fun createFromParcel(parcel: Parcel): OrderPresentation {
            return OrderPresentation(parcel)
        }

        override fun newArray(size: Int): Array<OrderPresentation?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Room entity recording the current discount on an escalated item within one order, for a given
 * subsidiary and client. Its key is all four identifiers together. It is written to a Parcel field
 * by field, and the Parcel constructor reads the fields back in the same order.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity

@Entity(primaryKeys = ["orderId", "subsidiaryId", "clientId", "escalatedId"])
data class EscalatedInOrder(
    var orderId: String,
    var escalatedId: String,
    var currentDiscount: Double,
    var subsidiaryId: String,
    var clientId: String
) : BaseModel() {
    /**
     * Joins the four key values with underscores in primary-key order, so "O1", "S1", "C1" and
     * "E1" give "O1_S1_C1_E1".
     */
    override val uid: String
        get() = "${orderId}_${subsidiaryId}_${clientId}_$escalatedId"

    override val primaryKeys: List<String>
        get() = listOf(
            "orderId",
            "subsidiaryId",
            "clientId",
            "escalatedId"
        )

    /**
     * Reads orderId, escalatedId, the discount as a double, then subsidiaryId and clientId,
     * mirroring writeToParcel. Swapping any read would shift every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readDouble(),
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    ) {
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.run {
            writeString(orderId)
            writeString(escalatedId)
            writeDouble(currentDiscount)
            writeString(subsidiaryId)
            writeString(clientId)
        }
    }

    companion object CREATOR : Parcelable.Creator<EscalatedInOrder> {
        override fun createFromParcel(parcel: Parcel): EscalatedInOrder {
            return EscalatedInOrder(parcel)
        }

        override fun newArray(size: Int): Array<EscalatedInOrder?> {
            return arrayOfNulls(size)
        }
    }
}

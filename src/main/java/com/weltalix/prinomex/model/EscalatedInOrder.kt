/*
 * Holds the current discount that one escalated record has within an order for a subsidiary and
 * client, parcelled as four strings and one double. Its identity is the four fields listed by
 * getPrimaryKeys and joined by uid.
 */
package com.weltalix.prinomex.model

import android.os.Parcel
import android.os.Parcelable

data class EscalatedInOrder(
    var orderId: String,
    var escalatedId: String,
    var currentDiscount: Double,
    var subsidiaryId: String,
    var clientId: String
) : BaseModel() {
    /**
     * Joins orderId, subsidiaryId, clientId and escalatedId in that order, so "O1", "F2", "C3" and
     * "E4" give "O1_F2_C3_E4".
     */
    override val uid: String
        get() = "${orderId}_${subsidiaryId}_${clientId}_${escalatedId}"

    override fun getPrimaryKeys(): List<String> {
        return listOf("orderId", "subsidiaryId", "clientId", "escalatedId")
    }

    /**
     * The double is read third to match writeToParcel, and reading it in any other place would
     * shift every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readDouble(),
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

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

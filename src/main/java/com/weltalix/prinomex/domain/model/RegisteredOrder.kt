/*
 * Describes a registered order that Room stores as a table row and that can also travel between
 * Android components as a Parcelable. The Parcel constructor and writeToParcel must handle the
 * same fields in the same order: strings first, then the int, the doubles, a byte for close, and
 * tagged values for the two nullable flags.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import com.weltalix.prinomex.framework.annotations.EntityPrimaryKeys
import com.weltalix.prinomex.utils.extensions.nonNullable

/**
 * orderId is named as the key here, in the Room annotation and in the primaryKeys getter, so a
 * rename must change all three.
 */
@EntityPrimaryKeys(primaryKeys = ["orderId"])
@Entity(primaryKeys = ["orderId"])
data class RegisteredOrder(
    val orderId: String,
    val subsidiaryId: String,
    val clientId: String,
    val paymentConditionDescription: String,
    val nf: String,
    val orderDate: String,
    val billingDate: String,
    val orderTypeDescription: String,
    val quotationCod: String,
    val orderSituationDescription: String,
    val orderSituationType: Int,
    val shippingValue: Double,
    val deliveryDate: String,
    val orderOrigin: String,
    val billingPrice: Double,
    val observation: String,
    val close: Boolean,
    val hasBillingObservation: Boolean? = false,
    val thisOrderHasOfferProcessing: Boolean? = true
) : BaseModel() {
    /**
     * Reads each value in exactly the order writeToParcel writes it. Swapping one read shifts
     * every value after it into the wrong field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readDouble(),
        parcel.readString().nonNullable(),
        parcel.readByte() != 0.toByte(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    )

    /**
     * uid is just orderId, so orders that share an orderId also share a uid.
     */
    override val uid: String get() {
        return orderId
    }

    override val primaryKeys: List<String> get() {
        return listOf("orderId")
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderId)
        parcel.writeString(subsidiaryId)
        parcel.writeString(clientId)
        parcel.writeString(paymentConditionDescription)
        parcel.writeString(nf)
        parcel.writeString(orderDate)
        parcel.writeString(billingDate)
        parcel.writeString(orderTypeDescription)
        parcel.writeString(quotationCod)
        parcel.writeString(orderSituationDescription)
        parcel.writeInt(orderSituationType)
        parcel.writeDouble(shippingValue)
        parcel.writeString(deliveryDate)
        parcel.writeString(orderOrigin)
        parcel.writeDouble(billingPrice)
        parcel.writeString(observation)
        // A true close is written as the byte 1 and false as 0; on reading, any nonzero byte
        // becomes true.
        parcel.writeByte(if (close) 1.toByte() else 0.toByte())
        // writeValue stores a type tag with the value, so a null flag stays null after the round
        // trip. Reading with as? Boolean turns any non-Boolean value into null.
        parcel.writeValue(hasBillingObservation)
        parcel.writeValue(thisOrderHasOfferProcessing)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so Parcelable can find it; createFromParcel hands off to the
     * Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<RegisteredOrder> {
        override fun createFromParcel(parcel: Parcel): RegisteredOrder {
            return RegisteredOrder(parcel)
        }

        override fun newArray(size: Int): Array<RegisteredOrder?> {
            return arrayOfNulls(size)
        }
    }

}

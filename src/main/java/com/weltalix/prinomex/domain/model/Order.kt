/*
 * Defines the order record that is stored as a Room entity under a composite key, sent through
 * Gson and passed between Android components as a Parcelable. Parcelling is symmetric:
 * writeToParcel emits all thirty properties in constructor order, and the Parcel constructor reads
 * them back in that same order, which CREATOR.createFromParcel calls. The uid and primaryKeys
 * overrides expose the same two-column key that the annotations declare.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import com.google.gson.annotations.Expose
import com.weltalix.prinomex.business.DateUtils
import com.weltalix.prinomex.framework.annotations.EntityPrimaryKeys
import com.weltalix.prinomex.utils.extensions.nonNullable

/**
 * The key columns appear in both annotations and in primaryKeys below, so renaming orderId or
 * subsidiaryId means updating all three places.
 */
@EntityPrimaryKeys(primaryKeys = ["orderId", "subsidiaryId"])
@Entity(primaryKeys = ["orderId", "subsidiaryId"])
data class Order(
    var orderId: String,
    var subsidiaryId: String,
    var clientId: String,
    var paymentConditionDescription: String,
    @Expose(serialize = false)
    var paymentFormDescription : String,
    var nf: String,
    @Expose(serialize = false)
    var itemsCount: Int,
    var orderDate: String,
    var quotationCod: String,
    var billingDate: String,
    var orderTypeDescription: String,
    var orderSituationDescription: String,
    var orderSituationType: Int,
    var shippingValue: Double,
    var deliveryDate: String,
    var orderOrigin: String,
    var sent: Boolean,
    var selected: Boolean,
    var close: Boolean,
    var paymentFormId: String,
    var paymentConditionId: String,
    var installmentsId: String,
    var billingPrice: Double,
    var observation: String,
    var deleted: Boolean,
    @Expose(serialize = false)
    var timeStamp: String = DateUtils.getTimeStamp(),
    var userId: String,
    var userEmail: String,
    var hasBillingObservation: Boolean,
    var hasOfferToProcessing: Boolean
) : BaseModel() {

    /**
     * Joins both key parts with an underscore, so orderId "123" and subsidiaryId "01" give
     * "123_01".
     */
    override val uid: String
        get() = "${orderId}_$subsidiaryId"
    override val primaryKeys: List<String>
        get() = listOf("orderId", "subsidiaryId")

    /**
     * Reads fields strictly in the order writeToParcel wrote them, because a Parcel is read in
     * sequence. Inserting, removing or reordering a property here without the same change there
     * shifts every later read onto the wrong type. timeStamp is read back from the parcel, so its
     * default value is not applied on this path.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readInt(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readDouble(),
        parcel.readString().nonNullable(),
        parcel.readByte() != 0.toByte(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()
    )

    /**
     * Does nothing when the parcel is null, so the receiving side gets no fields for this object.
     */
    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        if (parcel != null) {
            parcel.writeString(orderId)
            parcel.writeString(subsidiaryId)
            parcel.writeString(clientId)
            parcel.writeString(paymentConditionDescription)
            parcel.writeString(paymentFormDescription)
            parcel.writeString(nf)
            // Ints and doubles use their own typed write calls, and the constructor reads them
            // with the matching readInt and readDouble at the same positions.
            parcel.writeInt(itemsCount)
            parcel.writeString(orderDate)
            parcel.writeString(quotationCod)
            parcel.writeString(billingDate)
            parcel.writeString(orderTypeDescription)
            parcel.writeString(orderSituationDescription)
            parcel.writeInt(orderSituationType)
            parcel.writeDouble(shippingValue)
            parcel.writeString(deliveryDate)
            parcel.writeString(orderOrigin)
            // Booleans travel as single bytes, 1 or 0, and the constructor turns any nonzero byte
            // back into true.
            parcel.writeByte(if (sent) 1 else 0)
            parcel.writeByte(if (selected) 1 else 0)
            parcel.writeByte(if (close) 1 else 0)
            parcel.writeString(paymentFormId)
            parcel.writeString(paymentConditionId)
            parcel.writeString(installmentsId)
            parcel.writeDouble(billingPrice)
            parcel.writeString(observation)
            parcel.writeByte(if (deleted) 1 else 0)
            // timeStamp, itemsCount and paymentFormDescription are still parcelled. Their
            // @Expose(serialize = false) affects Gson only, and only when Gson honors Expose
            // annotations; in that case they are read from JSON but not written to it.
            parcel.writeString(timeStamp)
            parcel.writeString(userId)
            parcel.writeString(userEmail)
            parcel.writeByte(if (hasBillingObservation) 1 else 0)
            parcel.writeByte(if (hasOfferToProcessing) 1 else 0)
        }
    }

    /**
     * Lists every constructor property in declaration order. A new property must be added here by
     * hand, because this override replaces the data class's generated text.
     */
    override fun toString(): String {
        return "Order(orderId='$orderId', subsidiaryId='$subsidiaryId', clientId='$clientId', " +
            "paymentConditionDescription='$paymentConditionDescription', " +
            "paymentFormDescription='$paymentFormDescription', nf='$nf', itemsCount=$itemsCount, " +
            "orderDate='$orderDate', quotationCod='$quotationCod', billingDate='$billingDate', " +
            "orderTypeDescription='$orderTypeDescription', orderSituationDescription='$orderSituationDescription', " +
            "orderSituationType=$orderSituationType, shippingValue=$shippingValue, deliveryDate='$deliveryDate', " +
            "orderOrigin='$orderOrigin', sent=$sent, selected=$selected, close=$close, " +
            "paymentFormId='$paymentFormId', paymentConditionId='$paymentConditionId', " +
            "installmentsId='$installmentsId', billingPrice=$billingPrice, observation='$observation', " +
            "deleted=$deleted, timeStamp='$timeStamp', userId='$userId', userEmail='$userEmail', " +
            "hasBillingObservation=$hasBillingObservation, hasOfferToProcessing=$hasOfferToProcessing)"
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit a static CREATOR field on Order, which is the
     * field Android's Parcelable machinery looks up when rebuilding instances.
     */
    companion object CREATOR : Parcelable.Creator<Order> {
        override fun createFromParcel(parcel: Parcel): Order {
            return Order(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null; a size of 0 gives an empty
         * array.
         */
        override fun newArray(size: Int): Array<Order?> {
            return arrayOfNulls(size)
        }
    }
}

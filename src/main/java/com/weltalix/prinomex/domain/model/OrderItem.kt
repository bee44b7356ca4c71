/*
 * Represents one order line as a Room row, a JSON record through Gson's field names, and an
 * Android Parcelable. The same five fields (orderItemId, subsidiaryId, offerId, subsidized,
 * orderId) form the key in both annotations, in primaryKeys and in uid, so changing the key means
 * editing all four places together. Parcelling is positional: the secondary constructor reads
 * values in exactly the order writeToParcel writes them, and CREATOR calls that constructor. A new
 * property therefore has to be added at the same position in both methods and in toString.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.business.DateUtils
import com.weltalix.prinomex.framework.annotations.EntityPrimaryKeys

@EntityPrimaryKeys(primaryKeys = [
    "orderItemId",
    "subsidiaryId",
    "offerId",
    "subsidized",
    "orderId",])
/**
 * Room treats the five columns as a composite key, so two items that differ only in subsidized or
 * offerId are stored as separate rows.
 */
@Entity(primaryKeys = ["orderItemId", "subsidiaryId", "offerId", "subsidized", "orderId"])
data class OrderItem(

    @SerializedName("codigoProd")
    var orderItemId: String,

    @SerializedName("pedido")
    var orderId: String,

    @SerializedName("filial")
    var subsidiaryId: String,

    @SerializedName("quantidade")
    var billedAmount: Int,

    @SerializedName("valorItem")
    var sellingPrice: Double,

    @Expose(serialize = false)
    var tablePrice: Double,

    @SerializedName("valorTabela")
    var tablePriceWithPaymentCondition: Double,

    @SerializedName("percentualDesc")
    var discountPercentage: Double,

    @SerializedName("valorDesconto")
    var discountValue: Double,

    @SerializedName("valorDescTotal")
    var totalDiscount: Double,

    @SerializedName("codBarra")
    var barcode: String,

    @SerializedName("campanhaAtiva")
    var inOffer: Boolean,

    @SerializedName("timestamp")
    var timeStamp: String?,

    @SerializedName("enviado")
    var sent: Boolean,

    @SerializedName("isBonificacao")
    var subsidized: Boolean = false,

    @Expose(serialize = false)
    @SerializedName("oferta")
    var offerId: String = "",

    @SerializedName("delete")
    var deleted: Boolean,

    @Expose(serialize = false)
    var valueCommission: Double,

    @Expose(serialize = false)
    var createAt: Long = DateUtils.getDateTime(),

    @SerializedName("QtdBoniOri")
    var originalSubsidizedAmount: Int = 0,

    @Expose(serialize = false)
    var orderBreak: Boolean = false,

    @Expose(serialize = false)
    var hasFrozenPrice: Boolean = false,

    @SerializedName("tipo_inclusao")
    var inclusionTypeCode: Int

) : BaseModel() {

    // Joins the key fields with underscores, and the Boolean prints as true or false. For example,
    // item "A1", subsidiary "01", an empty offerId, not subsidized and order "P9" give
    // "A1_01__false_P9".
    override val uid: String
        get() = orderItemId + "_" + subsidiaryId + "_" + offerId + "_" + subsidized + "_" + orderId

    // Lists property names, not values, in the same order as the entity annotations.
    override val primaryKeys: List<String>
        get() = listOf(
            "orderItemId",
            "subsidiaryId",
            "offerId",
            "subsidized",
            "orderId")

    // Each read must match the type and position of the write in writeToParcel, or every later
    // field is misread. A null string comes back as "", so a null timeStamp does not survive a
    // round trip. Booleans are rebuilt from single bytes, and any nonzero byte counts as true.
    constructor(parcel: Parcel) : this(
        orderItemId = parcel.readString() ?: "",
        orderId = parcel.readString() ?: "",
        subsidiaryId = parcel.readString() ?: "",
        billedAmount = parcel.readInt(),
        sellingPrice = parcel.readDouble(),
        tablePrice = parcel.readDouble(),
        tablePriceWithPaymentCondition = parcel.readDouble(),
        discountPercentage = parcel.readDouble(),
        discountValue = parcel.readDouble(),
        totalDiscount = parcel.readDouble(),
        barcode = parcel.readString() ?: "",
        inOffer = parcel.readByte() != 0.toByte(),
        timeStamp = parcel.readString() ?: "",
        sent = parcel.readByte() != 0.toByte(),
        subsidized = parcel.readByte() != 0.toByte(),
        offerId = parcel.readString() ?: "",
        deleted = parcel.readByte() != 0.toByte(),
        valueCommission = parcel.readDouble(),
        createAt = parcel.readLong(),
        originalSubsidizedAmount = parcel.readInt(),
        orderBreak = parcel.readByte() != 0.toByte(),
        hasFrozenPrice = parcel.readByte() != 0.toByte(),
        inclusionTypeCode = parcel.readInt()
    )

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        // A null destination is ignored and nothing is written.
        dest?.let { parcel ->
            parcel.writeString(orderItemId)
            parcel.writeString(orderId)
            parcel.writeString(subsidiaryId)
            parcel.writeInt(billedAmount)
            parcel.writeDouble(sellingPrice)
            parcel.writeDouble(tablePrice)
            parcel.writeDouble(tablePriceWithPaymentCondition)
            parcel.writeDouble(discountPercentage)
            parcel.writeDouble(discountValue)
            parcel.writeDouble(totalDiscount)
            parcel.writeString(barcode)
            parcel.writeByte(if (inOffer) 1 else 0)
            // timeStamp is the only nullable string, and writeString accepts the null.
            parcel.writeString(timeStamp)
            parcel.writeByte(if (sent) 1 else 0)
            parcel.writeByte(if (subsidized) 1 else 0)
            parcel.writeString(offerId)
            parcel.writeByte(if (deleted) 1 else 0)
            parcel.writeDouble(valueCommission)
            parcel.writeLong(createAt)
            parcel.writeInt(originalSubsidizedAmount)
            parcel.writeByte(if (orderBreak) 1 else 0)
            parcel.writeByte(if (hasFrozenPrice) 1 else 0)
            parcel.writeInt(inclusionTypeCode)
        }
    }

    // Android looks for a static CREATOR field on Parcelable classes, and naming the companion
    // CREATOR provides that field.
    companion object CREATOR : Parcelable.Creator<OrderItem> {
        override fun createFromParcel(parcel: Parcel): OrderItem {
            return OrderItem(parcel)
        }

        /**
         * Returns an array of the requested size whose slots all start as null, for the framework
         * to fill.
         */
        override fun newArray(size: Int): Array<OrderItem?> {
            return arrayOfNulls(size)
        }
    }

    // Prints all 23 constructor properties in declaration order, so a new property also needs
    // adding here.
    override fun toString(): String {
        return "OrderItem(orderItemId='$orderItemId', orderId='$orderId', subsidiaryId='$subsidiaryId', billedAmount=$billedAmount, sellingPrice=$sellingPrice, tablePrice=$tablePrice, tablePriceWithPaymentCondition=$tablePriceWithPaymentCondition, discountPercentage=$discountPercentage, discountValue=$discountValue, totalDiscount=$totalDiscount, barcode='$barcode', inOffer=$inOffer, timeStamp=$timeStamp, sent=$sent, subsidized=$subsidized, offerId='$offerId', deleted=$deleted, valueCommission=$valueCommission, createAt=$createAt, originalSubsidizedAmount=$originalSubsidizedAmount, orderBreak=$orderBreak, hasFrozenPrice=$hasFrozenPrice, inclusionTypeCode=$inclusionTypeCode)"
    }
}

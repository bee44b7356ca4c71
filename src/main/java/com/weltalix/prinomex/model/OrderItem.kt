/*
 * Holds one line of an order, mapped to JSON keys through Gson's SerializedName and passed between
 * Android components as a Parcelable. The uid getter and getPrimaryKeys identify a row by item,
 * subsidiary, offer, subsidized flag and order. Because the subsidized flag is part of that key,
 * the same product can appear twice in one order: once sold and once subsidized. The Parcel
 * constructor and writeToParcel must move the twenty fields in one fixed order, and CREATOR
 * rebuilds instances through that constructor.
 */
package com.weltalix.prinomex.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.annotations.EntityPrimaryKeys
import com.weltalix.prinomex.utils.DateUtils

/**
 * This key list, getPrimaryKeys and uid must name the same five fields in the same order, or
 * rows built from one will not match the others.
 */
@EntityPrimaryKeys(primaryKeys = ["orderItemId","subsidiaryId","offerId","subsidized","orderId"])
data class OrderItem (
    @SerializedName("codigoProd")
    var orderItemId:String,
    @SerializedName("pedido")
    var orderId:String,
    @SerializedName("filial")
    var subsidiaryId:String,
    @SerializedName("quantidade")
    var billedAmount:Int,
    @SerializedName("valorItem")
    var sellingPrice:Double, //preco de venda
    @Expose(serialize = false)
    var tablePrice: Double, //preco de tabela
    @SerializedName("valorTabela")
    var tablePriceWithPaymentCondition: Double, // preco de tabela com condições de pagamento
    @SerializedName("percentualDesc")
    var discountPercentage:Double,
    @SerializedName("valorDesconto")
    var discountValue:Double,
    @SerializedName("valorDescTotal")
    var totalDiscount:Double,
    @SerializedName("codBarra")
    var barcode:String,
    @SerializedName("campanhaAtiva")
    var inOffer:Boolean,
    @SerializedName("timestamp")
    var timeStamp:String?,
    @SerializedName("enviado")
    var sent:Boolean,

    @SerializedName("isBonificacao")
    var subsidized: Boolean=false,
    @Expose(serialize = false)
    @SerializedName("oferta")
    var offerId : String="",
    @SerializedName("delete")
    var deleted:Boolean,
    @Expose(serialize = false)
    var valueCommission:Double,
    @Expose(serialize = false)
    var createAt:Long=DateUtils.getDateTime(),
    @SerializedName("QtdBoniOri")
    var originalSubsidizedAmount:Int=0
) : BaseModel(){

    // Joins the five key fields with underscores. For example, item A1, subsidiary F1, an empty
    // offerId, not subsidized and order P9 give A1_F1__false_P9, where the empty offer leaves two
    // underscores in a row.
    override val uid: String get() = this.orderItemId+"_"+this.subsidiaryId+"_"+this.offerId+"_"+this.subsidized+"_"+this.orderId
    override fun getPrimaryKeys():List<String> {
        return listOf("orderItemId","subsidiaryId", "offerId","subsidized","orderId")
    }


    // Reads the fields in exactly the order writeToParcel writes them. A null string, including a
    // null timeStamp, comes back as an empty string, and any nonzero byte reads as true.
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte(),
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte(),
        parcel.readDouble(),
        parcel.readLong(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        // A null parcel is ignored instead of raising an error, so nothing is written.
        if (parcel == null) return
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
        // Each Boolean travels as one byte, 1 or 0, which the Parcel constructor turns back with a
        // nonzero test.
        parcel.writeByte(if (inOffer) 1 else 0)
        parcel.writeString(timeStamp)
        parcel.writeByte(if (sent) 1 else 0)
        parcel.writeByte(if (subsidized) 1 else 0)
        parcel.writeString(offerId)
        parcel.writeByte(if (deleted) 1 else 0)
        parcel.writeDouble(valueCommission)
        // createAt goes as a long between the commission double and the final int, matching the
        // readLong placed before the last readInt in the constructor.
        parcel.writeLong(createAt)
        parcel.writeInt(originalSubsidizedAmount)
    }



    // Android uses this to rebuild OrderItem values from a parcel through the Parcel constructor.
    // newArray gives an array of the requested size filled with nulls.
    companion object CREATOR : Parcelable.Creator<OrderItem> {
        override fun createFromParcel(parcel: Parcel): OrderItem {
            return OrderItem(
                parcel
            )
        }

        override fun newArray(size: Int): Array<OrderItem?> {
            return arrayOfNulls(size)
        }
    }
}

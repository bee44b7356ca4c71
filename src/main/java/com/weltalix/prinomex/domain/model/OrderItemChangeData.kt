/*
 * Carries a requested quantity change for one product in an order, with its offers, stock, price
 * and inclusion details, and moves it across Android Parcels. writeToParcel and the parcel
 * constructor work as a pair: fields go out and come back in one fixed order, so adding or moving
 * a field means changing both together. CREATOR is what the Parcelable machinery calls to rebuild
 * instances or size arrays.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.weltalix.prinomex.utils.extensions.nonNullable

data class OrderItemChangeData(
    val product: Product,
    val offerIdList: List<String>,
    val newAmount: Int,
    val stock: Int,
    val hasFrozenPrice: Boolean,
    val tablePrice: Double,
    val escalatedId: String = "",
    val externalOfferId: String = "",
    val subsidized: Boolean = false,
    val inclusionTypeCode: Int,
    val thisNewAmountIsPartial: Boolean = false
) : BaseModel() {

    /**
     * Reads fields in the order writeToParcel wrote them. A missing product or offer list throws
     * at the non-null assertion, and each boolean is true for any non-zero byte.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<Product>(Product::class.java.classLoader)!!,
        parcel.readArrayList(String::class.java.classLoader)!!.toList() as List<String>,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readDouble(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte()
    )


    /**
     * Built from the product ID, external offer ID and subsidy flag, so product "P1" with no
     * external offer and no subsidy gives "P1__false".
     */
    override val uid: String get() =
        product.productId + "_" + externalOfferId + "_" + subsidized

    override val primaryKeys: List<String> get() {
        return listOf(
            "orderItemId",
            "offerId",
            "subsidized"
        )
    }

    /**
     * A null destination writes nothing, and booleans are stored as one byte, 1 for true and 0 for
     * false.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.let { parcel ->
            parcel.writeParcelable(product, flags)
            parcel.writeStringList(offerIdList)
            parcel.writeInt(newAmount)
            parcel.writeInt(stock)
            parcel.writeByte(if (hasFrozenPrice) 1 else 0)
            parcel.writeDouble(tablePrice)
            parcel.writeString(escalatedId)
            parcel.writeString(externalOfferId)
            parcel.writeByte(if (subsidized) 1 else 0)
            parcel.writeInt(inclusionTypeCode)
            parcel.writeByte(if (thisNewAmountIsPartial) 1 else 0)
        }
    }

    override fun toString(): String {
        return "OrderItemChangeData(product=$product, offerIdList=$offerIdList, newAmount=$newAmount, " +
                "stock=$stock, hasFrozenPrice=$hasFrozenPrice, tablePrice=$tablePrice, " +
                "escalatedId='$escalatedId', externalOfferId='$externalOfferId', subsidized=$subsidized, " +
                "inclusionTypeCode=$inclusionTypeCode, thisNewAmountIsPartial=$thisNewAmountIsPartial)"
    }

    companion object CREATOR : Parcelable.Creator<OrderItemChangeData> {
        override fun createFromParcel(parcel: Parcel): OrderItemChangeData {
            return OrderItemChangeData(parcel)
        }

        override fun newArray(size: Int): Array<OrderItemChangeData?> {
            return arrayOfNulls(size)
        }
    }

}

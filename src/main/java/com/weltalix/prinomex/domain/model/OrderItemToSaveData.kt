/*
 * Bundles what is needed to save one order item: the item change, the open order, the chosen
 * offer, price figures, related cart items and the new amount. orderId, subsidiaryId and itemId
 * default to values taken from the open order and the changed product. Instances pass through a
 * Parcel: writeToParcel writes the fields in declaration order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.weltalix.prinomex.utils.extensions.nonNullable

data class OrderItemToSaveData(
    val orderItemChangeData: OrderItemChangeData,
    val openOrder: Order,
    val orderId: String = openOrder.orderId,
    val subsidiaryId: String = openOrder.subsidiaryId,
    val itemId: String = orderItemChangeData.product.productId,
    val selectedOfferId: String,
    val currentDiscount: Double,
    val tablePriceWithPaymentCondition: Double,
    val sellingPrice: Double,
    val savedOrderItemInCart: OrderItem?,
    val savedItemWithoutOffer: OrderItem?,
    val hasItemWithOthersOffersInCartToSubtract: Boolean,
    val correctNewAmount: Int
) : BaseModel() {

    override val primaryKeys = listOf("orderItemId", "subsidiaryId", "offerId", "subsidized", "orderId")

	/**
	 * Recomputed on every read from orderItemChangeData and openOrder rather than from the orderId
	 * and itemId fields, joined by underscores: product P1, external offer O9 and order 100 give
	 * P1_O9_<subsidized>_100.
	 */
	override val uid: String get() {
		return orderItemChangeData.product.productId + "_" + orderItemChangeData.externalOfferId + "_" +
				orderItemChangeData.subsidized + "_" + openOrder.orderId
	}

	/**
	 * Reads in exactly the order writeToParcel writes, so reordering either side shifts every
	 * later field; the two !! reads throw if the change data or open order came back null.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readParcelable(OrderItemChangeData::class.java.classLoader)!!,
		parcel.readParcelable(Order::class.java.classLoader)!!,
		parcel.readString().nonNullable(),
		parcel.readString().nonNullable(),
		parcel.readString().nonNullable(),
		parcel.readString().nonNullable(),
		parcel.readDouble(),
		parcel.readDouble(),
		parcel.readDouble(),
		parcel.readParcelable(OrderItem::class.java.classLoader),
		parcel.readParcelable(OrderItem::class.java.classLoader),
		parcel.readByte() != 0.toByte(),
		parcel.readInt()
	)

	override fun writeToParcel(dest: Parcel?, flags: Int) {
		dest?.let { parcel ->
			parcel.writeParcelable(orderItemChangeData, flags)
			parcel.writeParcelable(openOrder, flags)
			parcel.writeString(orderId)
			parcel.writeString(subsidiaryId)
			parcel.writeString(itemId)
			parcel.writeString(selectedOfferId)
			parcel.writeDouble(currentDiscount)
			parcel.writeDouble(tablePriceWithPaymentCondition)
			parcel.writeDouble(sellingPrice)
			parcel.writeParcelable(savedOrderItemInCart, flags)
			parcel.writeParcelable(savedItemWithoutOffer, flags)
			// The Boolean is stored as one byte, 1 or 0, and the reader treats any nonzero byte as
			// true.
			parcel.writeByte(if (hasItemWithOthersOffersInCartToSubtract) 1 else 0)
			parcel.writeInt(correctNewAmount)
		}
	}

	override fun toString(): String {
		return "OrderItemToSaveData(orderItemChangeData=$orderItemChangeData, openOrder=$openOrder, " +
				"orderId='$orderId', subsidiaryId='$subsidiaryId', itemId='$itemId', " +
				"selectedOfferId='$selectedOfferId', currentDiscount=$currentDiscount, " +
				"tablePriceWithPaymentCondition=$tablePriceWithPaymentCondition, sellingPrice=$sellingPrice, " +
				"savedOrderItemInCart=$savedOrderItemInCart, savedItemWithoutOffer=$savedItemWithoutOffer, " +
				"hasItemWithOthersOffersInCartToSubtract=$hasItemWithOthersOffersInCartToSubtract, " +
				"correctNewAmount=$correctNewAmount)"
	}

	companion object CREATOR : Parcelable.Creator<OrderItemToSaveData> {
		override fun createFromParcel(parcel: Parcel): OrderItemToSaveData {
			return OrderItemToSaveData(parcel)
		}

		override fun newArray(size: Int): Array<OrderItemToSaveData?> {
			return arrayOfNulls(size)
		}
	}
}

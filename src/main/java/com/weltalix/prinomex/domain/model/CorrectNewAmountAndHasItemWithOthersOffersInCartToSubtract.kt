/*
 * Pairs a corrected cart amount with a flag telling whether an item with other offers in the cart
 * must be subtracted, and carries both across Android parcels. The parcel constructor and
 * writeToParcel use one field order, which CREATOR relies on to rebuild instances.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable

data class CorrectNewAmountAndHasItemWithOthersOffersInCartToSubtract(
    val correctNewAmount: Int,
    val hasItemWithOthersOffersInCartToSubtract: Boolean
) : BaseModel() {

    /**
     * Joins both fields, so amount 5 with flag true gives "5_true".
     */
    override val uid: String
        get() = "${correctNewAmount}_$hasItemWithOthersOffersInCartToSubtract"

    override val primaryKeys: List<String>
        get() = listOf(::correctNewAmount.name, ::hasItemWithOthersOffersInCartToSubtract.name)

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.let { parcel ->
            parcel.writeInt(correctNewAmount)
            // The boolean travels as one byte, read back as true for any nonzero value.
            parcel.writeByte(if (hasItemWithOthersOffersInCartToSubtract) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<CorrectNewAmountAndHasItemWithOthersOffersInCartToSubtract> {
        override fun createFromParcel(parcel: Parcel): CorrectNewAmountAndHasItemWithOthersOffersInCartToSubtract {
            return CorrectNewAmountAndHasItemWithOthersOffersInCartToSubtract(parcel)
        }

        override fun newArray(size: Int): Array<CorrectNewAmountAndHasItemWithOthersOffersInCartToSubtract?> {
            return arrayOfNulls(size)
        }
    }
}

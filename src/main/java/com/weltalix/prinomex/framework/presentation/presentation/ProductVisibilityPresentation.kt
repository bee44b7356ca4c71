/*
 * Holds the display settings for one product as a boolean flag plus twelve integers, and lets them
 * be passed as a Parcelable. writeToParcel stores the flag as one byte, then writes the twelve
 * ints in declaration order. The parcel constructor reads them back in that same order. tablePrice
 * and sellingPrice are mutable, so they can be changed after the object is built.
 */
package com.weltalix.prinomex.framework.presentation.presentation

import android.os.Parcel
import android.os.Parcelable
import com.weltalix.prinomex.domain.model.BaseModel

class ProductVisibilityPresentation(
    val itemActivated: Boolean,
    val badgeInOffer: Int,
    val lowStock: Int,
    val similarProduct: Int,
    val restrictedMix: Int,
    val notifyMeBtn: Int,
    val amountContainer: Int,
    val totalValue: Int,
    var tablePrice: Int,
    var sellingPrice: Int,
    val escalatedBadge: Int,
    val bonusProductBadge: Int,
    val subtitle: Int
) : BaseModel() {

    /**
     * Any non-zero byte is read back as true. The twelve ints follow in the same order
     * writeToParcel writes them; swapping two lines on either side silently swaps those values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    /**
     * The flag is written as 1 or 0 because the values are stored as raw primitives; a null parcel
     * turns each write into a no-op.
     */
    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel?.writeByte(if (itemActivated) 1 else 0)
        parcel?.writeInt(badgeInOffer)
        parcel?.writeInt(lowStock)
        parcel?.writeInt(similarProduct)
        parcel?.writeInt(restrictedMix)
        parcel?.writeInt(notifyMeBtn)
        parcel?.writeInt(amountContainer)
        parcel?.writeInt(totalValue)
        parcel?.writeInt(tablePrice)
        parcel?.writeInt(sellingPrice)
        parcel?.writeInt(escalatedBadge)
        parcel?.writeInt(bonusProductBadge)
        parcel?.writeInt(subtitle)
    }

    /**
     * Always an empty string, and primaryKeys is always empty, so instances carry no identity of
     * their own.
     */
    override val uid: String get() {
        return ""
    }

    override val primaryKeys: List<String> get() {
        return emptyList()
    }

    /**
     * Returns 0, as no bits of Parcelable's contents flags apply; only primitives are
     * written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android can find it as a static field and rebuild instances through the
     * parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<ProductVisibilityPresentation> {
        override fun createFromParcel(parcel: Parcel): ProductVisibilityPresentation {
            return ProductVisibilityPresentation(parcel)
        }

        override fun newArray(size: Int): Array<ProductVisibilityPresentation?> {
            return arrayOfNulls(size)
        }
    }
}

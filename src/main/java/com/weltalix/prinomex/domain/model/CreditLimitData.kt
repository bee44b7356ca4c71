/*
 * Holds a credit limit, the remaining available limit and a total, and moves them through Android
 * parcels as three doubles in declaration order.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable

data class CreditLimitData(
    val creditLimit: Double,
    val availableLimit: Double,
    val total: Double = 0.0
) : BaseModel() {
    /**
     * Identity rests on creditLimit alone, so two objects with equal limits but different
     * available amounts share a uid.
     */
    override val uid: Double
        get() = creditLimit
    override val primaryKeys: List<String>
        get() = listOf(::creditLimit.name)

    /**
     * The parcel always carries total, so its 0.0 default applies only to direct construction.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble()
    )

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.let { parcel ->
            parcel.writeDouble(creditLimit)
            parcel.writeDouble(availableLimit)
            parcel.writeDouble(total)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CreditLimitData> {
        override fun createFromParcel(parcel: Parcel): CreditLimitData {
            return CreditLimitData(parcel)
        }

        override fun newArray(size: Int): Array<CreditLimitData?> {
            return arrayOfNulls(size)
        }
    }

}

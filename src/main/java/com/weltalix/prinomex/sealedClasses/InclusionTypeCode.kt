/*
 * Integer codes that say how an item was included, made Parcelable so a value can travel in
 * Android intents and bundles.
 */
package com.weltalix.prinomex.sealedClasses

import android.os.Parcel
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

sealed class InclusionTypeCode(val code: Int) : Parcelable {
    @Parcelize
    object MagicList : InclusionTypeCode(2)
    @Parcelize
    object FromStoreVision : InclusionTypeCode(1)
    @Parcelize
    object Default : InclusionTypeCode(0)

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
    }

    /**
     * Reads back the one int that writeToParcel writes, so the two must stay in step.
     */
    private constructor(parcel: Parcel): this(parcel.readInt())
}

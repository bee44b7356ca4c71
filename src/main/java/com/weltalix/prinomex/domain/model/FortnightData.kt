/*
 * Pairs the current and previous fortnight as a parcelable value that has no Room annotations.
 * Both FortnightType values go through the Parcel by Java serialization and are written and read
 * in the same order.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.weltalix.prinomex.sealedClasses.FortnightType

data class FortnightData(
    val currentFortnight: FortnightType,
    val previousFortnight: FortnightType
) : BaseModel() {
    /**
     * Builds on each FortnightType's string form, with an underscore between current and previous.
     */
    override val uid: String
        get() = "${currentFortnight}_${previousFortnight}"

    override val primaryKeys: List<String>
        get() = listOf("currentFortnight", "previousFortnight")

    /**
     * Each cast fails if the parcel holds null or another type in that slot. The parcel must
     * therefore come from writeToParcel, with current first and previous second.
     */
    constructor(parcel: Parcel) : this(
        currentFortnight = parcel.readSerializable() as FortnightType,
        previousFortnight = parcel.readSerializable() as FortnightType
    )

    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel?.apply {
            writeSerializable(currentFortnight)
            writeSerializable(previousFortnight)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FortnightData> {
        override fun createFromParcel(parcel: Parcel): FortnightData {
            return FortnightData(parcel)
        }

        override fun newArray(size: Int): Array<FortnightData?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds one special's progress data for one customer as a Room table row that can also be passed
 * through an Android Parcel. Its fields are written in a fixed order by writeToParcel and read
 * back in that same order by the Parcel constructor, which CREATOR calls.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import com.weltalix.prinomex.framework.annotations.EntityPrimaryKeys
import com.weltalix.prinomex.utils.extensions.nonNullable

/**
 * The composite key means a special can have one row per customer. Both annotations list the same
 * two columns, so a key change must be made in both.
 */
@EntityPrimaryKeys(primaryKeys = ["specialId", "customerId"])
@Entity(primaryKeys = ["specialId", "customerId"])
data class SpecialPersistence(
    var specialId: String,
    var specialName: String,
    var trackDescription: String,
    var trackCode: String,
    var customerId: String,
    var minValue: String,
    var maxValue: String,
    var currentValue: String,
    var minimalValueGoalReached: String,
    var preRequisitesGoalReached: String,
    var active: String,
    var categoryCount: String,
    var categorySold: String,
    var familyCount: String,
    var familySold: String,
    var restriction: String,
    var currentDiscount: Double = 0.0,
    var nextDiscount: Double = 0.0,
    var trackMinValue: String?,
    var trackMaxValue: String?,
    var accumulatedSoldValue: Double = 0.0,
    var currentInCartValue: Double = 0.0,
    var discountEnabled: String?,
    var visible: Int,
    var supplier: String?
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them, so adding, removing or
     * reordering a field must be done in both places. The double defaults do not apply here,
     * because the parcel always supplies those values. trackMinValue, trackMaxValue and
     * discountEnabled are read without nonNullable and may stay null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString().nonNullable()
    )

    /**
     * If dest is null, nothing is written. The sequence is sixteen strings, two doubles, two
     * strings, two doubles, a string, an int and a string.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.apply {
            writeString(specialId)
            writeString(specialName)
            writeString(trackDescription)
            writeString(trackCode)
            writeString(customerId)
            writeString(minValue)
            writeString(maxValue)
            writeString(currentValue)
            writeString(minimalValueGoalReached)
            writeString(preRequisitesGoalReached)
            writeString(active)
            writeString(categoryCount)
            writeString(categorySold)
            writeString(familyCount)
            writeString(familySold)
            writeString(restriction)
            writeDouble(currentDiscount)
            writeDouble(nextDiscount)
            writeString(trackMinValue)
            writeString(trackMaxValue)
            writeDouble(accumulatedSoldValue)
            writeDouble(currentInCartValue)
            writeString(discountEnabled)
            writeInt(visible)
            writeString(supplier)
        }
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents() = 0

    /**
     * Android looks up the creator through this object, which is named CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<SpecialPersistence> {
        override fun createFromParcel(parcel: Parcel) = SpecialPersistence(parcel)

        /**
         * The slots stay null until the caller fills them.
         */
        override fun newArray(size: Int): Array<SpecialPersistence?> = arrayOfNulls(size)
    }
}

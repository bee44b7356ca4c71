/*
 * Pairs the current and previous fortnight values as a Parcelable model whose uid and key list
 * both come from the two enum entries.
 */
package com.weltalix.prinomex.model

import android.os.Parcel
import android.os.Parcelable

import com.weltalix.prinomex.enums.FortnightType

data class FortnightData(val currentFortnight: FortnightType, val previousFortnight: FortnightType) : BaseModel() {
    /**
     * Built from the enum constant names joined by an underscore.
     */
    override val uid: String get() = "${currentFortnight.name}_${previousFortnight.name}"
    override fun getPrimaryKeys(): List<String> = listOf(::currentFortnight.name, ::previousFortnight.name)

    /**
     * Each value is read back as a Serializable and cast to FortnightType, in the same order
     * writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as FortnightType,
        parcel.readSerializable() as FortnightType
    ) {
    }

    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel?.apply {
            writeSerializable(currentFortnight)
            writeSerializable(previousFortnight)
        }
    }

    /**
     * Zero flags that the contents hold no file descriptors.
     */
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

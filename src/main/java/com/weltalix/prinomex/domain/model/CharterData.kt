/*
 * Wraps a Charter, its Client, a flag and a CharterStates value so they travel together through
 * Parcel. It is not a Room entity, so primaryKeys is empty, and uid is built from the charter's
 * ids.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.weltalix.prinomex.sealedClasses.CharterStates

data class CharterData(
    val charter : Charter,
    val client : Client,
    val isClientAlone : Boolean,
    val charterState: CharterStates
) : Parcelable, BaseModel() {
    /**
     * Each !! throws if the parcel holds null in that place. The flag is read as a byte, where any
     * nonzero value means true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Charter::class.java.classLoader)!!,
        parcel.readParcelable(Client::class.java.classLoader)!!,
        parcel.readByte() != 0.toByte(),
        parcel.readParcelable(CharterStates::class.java.classLoader)!!
    ) {
    }

    override val primaryKeys: List<String>
        get() = emptyList()

    /**
     * Uses the charter's charterId and clientId, so "10" and "C7" give "10_C7".
     */
    override val uid: String
        get()= "${charter.charterId}_${charter.clientId}"

    /**
     * Writes in the same order the constructor reads, with the flag as 1 or 0. A null dest skips
     * each write.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.writeParcelable(charter, flags)
        dest?.writeParcelable(client, flags)
        dest?.writeByte(if (isClientAlone) 1 else 0)
        dest?.writeParcelable(charterState, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CharterData> {
        override fun createFromParcel(parcel: Parcel): CharterData {
            return CharterData(parcel)
        }

        override fun newArray(size: Int): Array<CharterData?> {
            return arrayOfNulls(size)
        }
    }
}

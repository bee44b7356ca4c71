/*
 * Stores a message as a Room row keyed by id and lets it pass through a Parcel. The secondary
 * constructor reads fields in exactly the order writeToParcel writes them, and CREATOR hands that
 * constructor to Android's Parcelable machinery.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import com.weltalix.prinomex.utils.extensions.nonNullable

@Entity(primaryKeys = ["id"])
data class AwaitingMessage(
    val id: Int,
    val customer: String,
    val subsidiary: String,
    val screen: String,
    val targetType: String,
    val targetId: String = "",
    val maxShow: Int,
    val title: String,
    val content: String,
    val expiracyDate: String,
    val showCount: Int = 0
) : BaseModel(){
    /**
     * readString returns a nullable String, so each one goes through nonNullable to fit the
     * non-null fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readInt(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readInt(),
    )

    /**
     * Adding a field means writing it here and reading it in the constructor at the same position,
     * or later values shift into the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(customer)
        parcel.writeString(subsidiary)
        parcel.writeString(screen)
        parcel.writeString(targetType)
        parcel.writeString(targetId)
        parcel.writeInt(maxShow)
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeString(expiracyDate)
        parcel.writeInt(showCount)
    }

    override fun describeContents(): Int {
        return 0
    }



    /**
     * Combines id and customer, e.g. id 7 and customer "ACME" give "7_ACME".
     */
    override val uid: Any get() {
        return "${id}_${customer}"
    }

    override val primaryKeys: List<String> get() {
        return arrayOf("id").toList()
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable
     * unmarshalling looks up.
     */
    companion object CREATOR : Parcelable.Creator<AwaitingMessage> {
        override fun createFromParcel(parcel: Parcel): AwaitingMessage {
            return AwaitingMessage(parcel)
        }

        override fun newArray(size: Int): Array<AwaitingMessage?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Room entity giving the amount of one product for a subsidiary and client, made parcelable for
 * passing between Android components. The Parcel constructor reads the four fields back in the
 * order writeToParcel writes them.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import com.weltalix.prinomex.framework.annotations.EntityPrimaryKeys
import com.weltalix.prinomex.utils.extensions.nonNullable

/**
 * Repeats the Room composite key. Two rows clash only when subsidiaryId, clientId and productId
 * all match, so a different productId for the same client is a separate row.
 */
@EntityPrimaryKeys(primaryKeys = ["subsidiaryId", "clientId", "productId"])
@Entity(primaryKeys = ["subsidiaryId", "clientId", "productId"])
data class MyProductList(
    val subsidiaryId: Int,
    val clientId: Int,
    val productId: String,
    val amount: Int
) :
    Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString().nonNullable(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(subsidiaryId)
        parcel.writeInt(clientId)
        parcel.writeString(productId)
        parcel.writeInt(amount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MyProductList> {
        override fun createFromParcel(parcel: Parcel): MyProductList {
            return MyProductList(parcel)
        }

        override fun newArray(size: Int): Array<MyProductList?> {
            return arrayOfNulls(size)
        }
    }
}

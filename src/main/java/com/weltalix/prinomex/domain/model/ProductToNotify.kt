/*
 * Room entity pairing a product with a client, written to and read from a Parcel; the parcel
 * constructor must read fields in the order writeToParcel writes them.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import com.weltalix.prinomex.framework.annotations.EntityPrimaryKeys

@EntityPrimaryKeys(primaryKeys = ["productId", "clientId"])
@Entity(primaryKeys = ["productId", "clientId"])
data class ProductToNotify(
    val productId: String,
    val clientId: String
) : BaseModel() {

    /**
     * A missing string becomes an empty string rather than null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    /**
     * Joins the two keys with an underscore, so product "A" and client "B" give "A_B".
     */
    override val uid get() = productId + "_" + clientId

    override val primaryKeys get() = listOf("productId", "clientId")

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        // A null destination writes nothing.
        dest?.run {
            writeString(productId)
            writeString(clientId)
        }
    }

    companion object CREATOR : Parcelable.Creator<ProductToNotify> {
        override fun createFromParcel(parcel: Parcel) = ProductToNotify(parcel)

        override fun newArray(size: Int) = arrayOfNulls<ProductToNotify?>(size)
    }
}

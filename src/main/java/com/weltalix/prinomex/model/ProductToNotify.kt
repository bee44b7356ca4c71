/*
 * Holds a product and client id pair that can be passed between Android components as a
 * Parcelable. The annotation and getPrimaryKeys name the same two key fields. writeToParcel writes
 * the ids in the order that the Parcel constructor reads them back.
 */
package com.weltalix.prinomex.model

import android.os.Parcel
import android.os.Parcelable
import com.weltalix.prinomex.annotations.EntityPrimaryKeys

@EntityPrimaryKeys(primaryKeys = ["productId", "clientId"])
data class ProductToNotify(
    val productId: String,
    val clientId: String
): BaseModel() {
    /**
     * Joins the two ids with an underscore, so productId "P1" and clientId "C9" give "P1_C9".
     */
    override val uid: String get() {
        return "${productId}_$clientId"
    }

    override fun getPrimaryKeys(): List<String> {
        return listOf("productId", "clientId")
    }

    /**
     * A null string read from the parcel becomes an empty id.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    ) {
    }

    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel?.writeString(productId)
        parcel?.writeString(clientId)
    }

    companion object CREATOR : Parcelable.Creator<ProductToNotify> {
        override fun createFromParcel(parcel: Parcel): ProductToNotify {
            return ProductToNotify(parcel)
        }

        override fun newArray(size: Int): Array<ProductToNotify?> {
            return arrayOfNulls(size)
        }
    }
}

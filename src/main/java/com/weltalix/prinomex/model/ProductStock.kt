/*
 * Models the stock quantity of a product at one subsidiary. Gson reads it from the short keys
 * prod, qtEst and fil, and it is passed between components as a Parcelable. Identity comes from
 * productId and subsidiaryId only. stock is a plain value field that uid and getPrimaryKeys
 * ignore, so a changed quantity keeps the same uid.
 */
package com.weltalix.prinomex.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.annotations.EntityPrimaryKeys

@EntityPrimaryKeys(primaryKeys = ["productId", "subsidiaryId"])
data class ProductStock(
    @SerializedName(value = "prod")
    var productId: String,

    @SerializedName(value = "qtEst")
    var stock: String,

    @SerializedName(value = "fil")
    var subsidiaryId: String

) : BaseModel() {

    /**
     * Reads productId, stock and subsidiaryId in the same order writeToParcel writes them, with
     * stock between the two keys. Null strings become empty strings.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.writeString(productId)
        dest?.writeString(stock)
        dest?.writeString(subsidiaryId)
    }

    /**
     * uid combines productId and subsidiaryId, matching the primary keys, so the same product in
     * two subsidiaries has distinct uids.
     */
    override val uid: String
        get() = "${productId}_${subsidiaryId}"

    override fun getPrimaryKeys(): List<String> =
        listOf("productId", "subsidiaryId")

    companion object CREATOR : Parcelable.Creator<ProductStock> {
        override fun createFromParcel(parcel: Parcel): ProductStock {
            return ProductStock(parcel)
        }

        override fun newArray(size: Int): Array<ProductStock?> {
            return arrayOfNulls(size)
        }
    }

}

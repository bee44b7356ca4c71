/*
 * Models a product's membership in a client's for-you product list at one subsidiary. Gson
 * deserializes it from the Portuguese keys, and it is passed between components as a Parcelable.
 * All four fields form the identity: the EntityPrimaryKeys annotation, getPrimaryKeys and uid list
 * the same names in the same order. Parcel reading and writing share that order too, so reordering
 * the constructor parameters or either parcel block breaks round-tripping.
 */
package com.weltalix.prinomex.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.annotations.EntityPrimaryKeys

@EntityPrimaryKeys(
    primaryKeys = [
        "productId",
        "forYouProductListId",
        "subsidiaryId",
        "clientId"
    ]
)
data class ProductForYouProductList(
    @SerializedName("produto")
    var productId: String,

    @SerializedName("lista")
    var forYouProductListId: String,

    @SerializedName("filial")
    var subsidiaryId: String,

    @SerializedName("cliente")
    var clientId: String

) : BaseModel() {

    /**
     * Each missing string is replaced by an empty string, so a parcel always yields an object with
     * all four ids set.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        // A null destination is skipped silently instead of throwing.
        dest?.let {
            it.writeString(productId)
            it.writeString(forYouProductListId)
            it.writeString(subsidiaryId)
            it.writeString(clientId)
        }
    }

    /**
     * uid joins all four primary keys, so rows that differ only by client get distinct uids.
     */
    override val uid: String
        get() = "${productId}_${forYouProductListId}_${subsidiaryId}_${clientId}"

    override fun getPrimaryKeys(): List<String> =
        listOf("productId", "forYouProductListId", "subsidiaryId", "clientId")

    companion object CREATOR : Parcelable.Creator<ProductForYouProductList> {
        override fun createFromParcel(parcel: Parcel): ProductForYouProductList =
            ProductForYouProductList(parcel)

        override fun newArray(size: Int): Array<ProductForYouProductList?> =
            arrayOfNulls(size)
    }

}

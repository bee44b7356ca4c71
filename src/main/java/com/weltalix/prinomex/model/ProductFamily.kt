/*
 * Models the link between a product, a subsidiary and a family. Gson reads it from JSON, and it is
 * carried between components as a Parcelable. The parcel constructor reads the three ids in the
 * order writeToParcel writes them. uid and getPrimaryKeys both use all three fields, matching the
 * EntityPrimaryKeys annotation.
 */
package com.weltalix.prinomex.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.annotations.EntityPrimaryKeys

@EntityPrimaryKeys(primaryKeys = ["productId", "subsidiaryId", "familyId"])
data class ProductFamily(
    @SerializedName(value = "produto")
    val productId: String,
    @SerializedName(value = "filial")
    val subsidiaryId: String,
    @SerializedName(value = "familia")
    val familyId: String
) : BaseModel() {

    /**
     * A null string from the parcel becomes an empty id rather than causing a failure.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.writeString(productId)
        dest?.writeString(subsidiaryId)
        dest?.writeString(familyId)
    }

    /**
     * Joins the ids in primary-key order. For example, product P1, subsidiary S1 and family F1
     * give P1_S1_F1.
     */
    override val uid: String
        get() = "${productId}_${subsidiaryId}_${familyId}"

    override fun getPrimaryKeys(): List<String> =
        listOf("productId", "subsidiaryId", "familyId")

    companion object CREATOR : Parcelable.Creator<ProductFamily> {
        override fun createFromParcel(parcel: Parcel): ProductFamily {
            return ProductFamily(parcel)
        }

        override fun newArray(size: Int): Array<ProductFamily?> {
            return arrayOfNulls(size)
        }
    }

}

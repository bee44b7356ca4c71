/*
 * Links a product in a subsidiary to a similar product id, taken from the JSON key "familia", and
 * moves that link across Android parcels. All three fields form the key, named alike in the
 * annotation and getPrimaryKeys. As a result, one product and subsidiary can appear with several
 * similar ids without a clash.
 */
package com.weltalix.prinomex.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.annotations.EntityPrimaryKeys

@EntityPrimaryKeys(primaryKeys = ["productId", "subsidiaryId", "similarProductId"])
data class SimilarProduct(
    @SerializedName("produto")
    var productId : String,
    @SerializedName("filial")
    var subsidiaryId: String,
    @SerializedName("familia")
    var similarProductId : String
):BaseModel(){
    /**
     * The ids are joined in key order, so "P1", "F2" and "P7" give "P1_F2_P7".
     */
    override val uid: String get() {
        return "${productId}_${subsidiaryId}_$similarProductId"
    }

    override fun getPrimaryKeys(): List<String> {
        return listOf("productId", "subsidiaryId", "similarProductId")
    }

    /**
     * Null strings from the parcel become empty ids.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    ) {
    }

    /**
     * This write order must match the read order of the Parcel constructor, or the fields come
     * back swapped.
     */
    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel?.writeString(productId)
        parcel?.writeString(subsidiaryId)
        parcel?.writeString(similarProductId)
    }

    companion object CREATOR : Parcelable.Creator<SimilarProduct> {
        override fun createFromParcel(parcel: Parcel): SimilarProduct {
            return SimilarProduct(parcel)
        }

        override fun newArray(size: Int): Array<SimilarProduct?> {
            return arrayOfNulls(size)
        }
    }
}

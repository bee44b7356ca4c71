/*
 * Links a product and subsidiary to a similarProductId as a Room row whose key is all three
 * fields. It is loaded from JSON through the @SerializedName keys and passed as a Parcelable.
 * Because the constructor reads positionally, writeToParcel must write productId, subsidiaryId and
 * similarProductId in that order, or the fields swap.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable

import androidx.room.Entity
import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.framework.annotations.EntityPrimaryKeys

@EntityPrimaryKeys(primaryKeys = ["productId", "subsidiaryId", "similarProductId"])
@Entity(primaryKeys = ["productId", "subsidiaryId", "similarProductId"])
data class SimilarProduct(
    @SerializedName("produto")
    var productId: String,
    @SerializedName("filial")
    var subsidiaryId: String,
    @SerializedName("familia")
    var similarProductId: String
) : BaseModel() {

    /**
     * For example, "7", "1" and "9" give uid "7_1_9".
     */
    override val uid: String get() = "${productId}_${subsidiaryId}_${similarProductId}"
    override val primaryKeys: List<String> get() = listOf("productId", "subsidiaryId", "similarProductId")

    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    ) {
    }

    /**
     * With a null dest nothing is written.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.writeString(productId)
        dest?.writeString(subsidiaryId)
        dest?.writeString(similarProductId)
    }

    /**
     * Builds each instance through the parcel constructor, and newArray returns an all-null array
     * of the given size.
     */
    companion object CREATOR : Parcelable.Creator<SimilarProduct> {
        override fun createFromParcel(parcel: Parcel): SimilarProduct {
            return SimilarProduct(parcel)
        }

        override fun newArray(size: Int): Array<SimilarProduct?> {
            return arrayOfNulls(size)
        }
    }
}

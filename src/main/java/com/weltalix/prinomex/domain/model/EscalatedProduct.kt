/*
 * Maps one JSON record to a Room row keyed by escalated id, subsidiary and product, and carries it
 * across a Parcel. The Parcel constructor and writeToParcel must keep the same four-field order,
 * and CREATOR joins them for Android.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.framework.annotations.EntityPrimaryKeys

@EntityPrimaryKeys(
    primaryKeys = ["escalatedId", "subsidiaryId", "productId"]
)
@Entity(primaryKeys = ["escalatedId", "subsidiaryId", "productId"])
data class EscalatedProduct(
    @SerializedName("idEscalonado")
    val escalatedId: String,
    @SerializedName("filial")
    var subsidiaryId: String,
    @SerializedName("artigo")
    val articleId: String,
    @SerializedName("produto")
    val productId: String
) : BaseModel() {
    /**
     * Joins the three key fields with underscores, so "E1", "F2" and "P3" give "E1_F2_P3".
     * articleId is left out, so two rows that differ only in article share a uid.
     */
    override val uid: String
        get() = "${escalatedId}_${subsidiaryId}_${productId}"

    override val primaryKeys: List<String>
        get() = listOf("escalatedId", "subsidiaryId", "productId")

    /**
     * Any null string read from the parcel becomes "", and the reads follow writeToParcel's order.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.apply {
            writeString(escalatedId)
            writeString(subsidiaryId)
            writeString(articleId)
            writeString(productId)
        }
    }

    companion object CREATOR : Parcelable.Creator<EscalatedProduct> {
        override fun createFromParcel(parcel: Parcel): EscalatedProduct = EscalatedProduct(parcel)
        override fun newArray(size: Int): Array<EscalatedProduct?> = arrayOfNulls(size)
    }
}

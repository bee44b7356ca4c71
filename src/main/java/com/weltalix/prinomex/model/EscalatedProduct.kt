/*
 * Links an escalated record and its article to one product for a subsidiary, mapped from JSON
 * through the Gson names and parcelled as four strings. Its key adds productId to the escalated
 * and subsidiary pair, and the annotation, getPrimaryKeys and uid all name it.
 */
package com.weltalix.prinomex.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.annotations.EntityPrimaryKeys

@EntityPrimaryKeys(["escalatedId", "subsidiaryId", "productId"])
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
     * With escalatedId "E1", subsidiaryId "F2" and productId "P3" this gives "E1_F2_P3", and
     * articleId is not part of it.
     */
    override val uid: String
        get() = "${escalatedId}_${subsidiaryId}_${productId}"

    override fun getPrimaryKeys(): List<String> {
        return listOf("escalatedId", "subsidiaryId", "productId")
    }

    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    /**
     * Writes nothing when dest is null, and otherwise writes in the order the parcel constructor
     * reads.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.run {
            writeString(escalatedId)
            writeString(subsidiaryId)
            writeString((articleId))
            writeString(productId)
        }
    }

    companion object CREATOR : Parcelable.Creator<EscalatedProduct> {
        override fun createFromParcel(parcel: Parcel): EscalatedProduct {
            return EscalatedProduct(parcel)
        }

        override fun newArray(size: Int): Array<EscalatedProduct?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Room entity linking a product to a subsidiary with a status, keyed by both ids, that also
 * round-trips through a Parcel.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import com.google.gson.annotations.SerializedName

@Entity(primaryKeys = ["productId", "subsidiaryId"])
data class ProductEntryAndExit(
    @SerializedName("prod")
    var productId: String,
    @SerializedName("status")
    var status: String,
    @SerializedName("filial")
    var subsidiaryId: String,
) : BaseModel() {

    /**
     * Reads the three strings in the same order writeToParcel writes them; a null read becomes an
     * empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    ) {
    }

    override val uid: String get() {
        // For example, product "A1" and subsidiary "7" give "A1_7".
        return this.productId + "_" + this.subsidiaryId
    }

    override val primaryKeys: List<String> get() {
       return listOf("productId", "subsidiaryId")
    }

    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        // A null parcel is skipped, so nothing is written.
        parcel?.apply {
            writeString(productId)
            writeString(status)
            writeString(subsidiaryId)
        }
    }

    companion object CREATOR : Parcelable.Creator<ProductEntryAndExit> {
        override fun createFromParcel(parcel: Parcel): ProductEntryAndExit {
            return ProductEntryAndExit(parcel)
        }

        override fun newArray(size: Int): Array<ProductEntryAndExit?> {
            return arrayOfNulls(size)
        }
    }
}

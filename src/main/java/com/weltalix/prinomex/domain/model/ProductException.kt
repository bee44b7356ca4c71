/*
 * Stores one product, client and subsidiary triple as a Room row keyed on all three ids. Gson
 * fills it from JSON through the serialized names, and it travels as a Parcel of three strings
 * that are read back in the order they were written.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.utils.extensions.nonNullable

@Entity(primaryKeys = ["productId", "clientId", "subsidiaryId"])
data class ProductException(
    @SerializedName("produto")
    var productId: String,
    @SerializedName("cliente")
    var clientId: String,
    @SerializedName("filial")
    var subsidiaryId: String
) : BaseModel() {

    /**
     * Reads the strings in the order writeToParcel writes them, so reordering either side would
     * swap ids on the way back.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable()
    )

    /**
     * Joins the three ids with underscores, e.g. product 10, client C1 and subsidiary 1 give
     * "10_C1_1".
     */
    override val uid: String
        get() = "${productId}_${clientId}_${subsidiaryId}"

    override val primaryKeys: List<String>
        get() = listOf( "productId", "clientId", "subsidiaryId" )

    /**
     * When dest is null, nothing is written.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.apply {
            writeString(productId)
            writeString(clientId)
            writeString(subsidiaryId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductException> {
        override fun createFromParcel(parcel: Parcel) = ProductException(parcel)
        override fun newArray(size: Int) = arrayOfNulls<ProductException>(size)
    }
}

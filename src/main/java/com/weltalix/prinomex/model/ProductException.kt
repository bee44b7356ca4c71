/*
 * Models a product exception tied to one client and one subsidiary. Gson reads it from JSON
 * through the Portuguese keys, and Android passes it between components as a Parcelable. Parcels
 * are read by position, so the secondary constructor and writeToParcel must keep the same field
 * order: productId, clientId, then subsidiaryId. CREATOR is the entry point Android uses to
 * rebuild instances.
 */
package com.weltalix.prinomex.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.extensions.nonNullable

data class ProductException(
    @SerializedName(value = "produto")
    var productId: String,
    @SerializedName(value = "cliente")
    var clientId: String,
    @SerializedName(value = "filial")
    var subsidiaryId: String
) : BaseModel() {

    constructor(parcel: Parcel) : this(
        productId = parcel.readString().nonNullable(),
        clientId = parcel.readString().nonNullable(),
        subsidiaryId = parcel.readString().nonNullable()
    )

    /**
     * Writes nothing when dest is null; otherwise the three ids are written first and the
     * BaseModel part follows them.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.writeString(productId)
        dest?.writeString(clientId)
        dest?.writeString(subsidiaryId)
        if (dest != null) super.writeToParcel(dest, flags)
    }

    /**
     * Joins the three ids with underscores. For example, product P1, client C2 and subsidiary S3
     * give P1_C2_S3.
     */
    override val uid: String
        get() = "${productId}_${clientId}_${subsidiaryId}"

    override fun getPrimaryKeys(): List<String> =
        listOf("productId", "clientId", "subsidiaryId")

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductException> {
        override fun createFromParcel(parcel: Parcel): ProductException {
            return ProductException(parcel)
        }

        override fun newArray(size: Int): Array<ProductException?> {
            return arrayOfNulls(size)
        }
    }

}

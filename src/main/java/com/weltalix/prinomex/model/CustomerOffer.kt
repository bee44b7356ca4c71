/*
 * Records an offer of a given campaign type for a client in a subsidiary, built from JSON through
 * Gson's SerializedName mapping and sent between components as a Parcel.
 */
package com.weltalix.prinomex.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.annotations.EntityPrimaryKeys

@EntityPrimaryKeys(primaryKeys = ["subsidiaryId", "clientId", "offerId"])
data class CustomerOffer (
    @SerializedName("tipoCampanha") val typeOffer: String,
    @SerializedName("filial") val subsidiaryId: String,
    @SerializedName("codigo") val offerId: String,
    @SerializedName("cliente") val clientId: String
): Parcelable, BaseModel() {
    /**
     * Composite key in primary-key order, e.g. subsidiary "01", client "C1" and offer "7" give
     * "01_C1_7".
     */
    override val uid: String
        get() = subsidiaryId + "_" + clientId + "_" + offerId
    override fun getPrimaryKeys(): List<String> =
        listOf("subsidiaryId", "clientId", "offerId")


    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    /**
     * Order must match the constructor parameters because the parcel constructor passes its four
     * reads positionally: typeOffer, subsidiaryId, offerId, clientId.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.apply {
            writeString(typeOffer)
            writeString(subsidiaryId)
            writeString(offerId)
            writeString(clientId)
        }
    }

    companion object CREATOR : Parcelable.Creator<CustomerOffer> {
        override fun createFromParcel(parcel: Parcel): CustomerOffer =
            CustomerOffer(parcel)

        override fun newArray(size: Int): Array<CustomerOffer?> = arrayOfNulls(size)
    }
}

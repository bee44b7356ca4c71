/*
 * Links a payment form code to a client and a subsidiary, filled from JSON through Gson and passed
 * between Android components as a Parcel. The parcel constructor and writeToParcel must keep the
 * same field order: paymentFormId, subsidiaryId, clientId.
 */
package com.weltalix.prinomex.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.annotations.EntityPrimaryKeys

@EntityPrimaryKeys(primaryKeys = ["paymentFormId", "clientId", "subsidiaryId"])
data class ClientPaymentForm(@SerializedName("codigo")
                             var paymentFormId : String,
                             @SerializedName("filial")
                             var subsidiaryId: String,
                             @Expose(serialize = false)
                             var clientId : String
): Parcelable, BaseModel() {
    /**
     * Joins only paymentFormId and clientId, so form "10" for client "C1" gives "10_C1" whatever
     * subsidiaryId holds.
     */
    override val uid: String
        get() = "$paymentFormId" + "_" + clientId
    override fun getPrimaryKeys(): List<String> =
        listOf("paymentFormId", "clientId", "subsidiaryId")

    /**
     * Null strings in the parcel become empty strings.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.apply {
            writeString(paymentFormId)
            writeString(subsidiaryId)
            writeString(clientId)
        }
    }

    companion object CREATOR : Parcelable.Creator<ClientPaymentForm> {
        override fun createFromParcel(parcel: Parcel): ClientPaymentForm =
            ClientPaymentForm(parcel)

        override fun newArray(size: Int): Array<ClientPaymentForm?> = arrayOfNulls(size)
    }
}

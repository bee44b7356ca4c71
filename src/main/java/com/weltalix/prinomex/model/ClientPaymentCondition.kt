/*
 * Links a payment condition code to a client and a subsidiary. Gson maps the JSON keys codigo and
 * filial onto the first two fields, and clientId is marked Expose(serialize = false). The same
 * three ids are named as primary keys by the annotation and by getPrimaryKeys, and they are
 * parcelled as three strings.
 */
package com.weltalix.prinomex.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.annotations.EntityPrimaryKeys

@EntityPrimaryKeys(primaryKeys = ["paymentConditionId", "clientId", "subsidiaryId"])
data class ClientPaymentCondition(
    @SerializedName("codigo")
    var paymentConditionId: String,
    @SerializedName("filial")
    var subsidiaryId: String,
    @Expose(serialize = false)
    var clientId: String
) : BaseModel() {

    /**
     * subsidiaryId is left out, so paymentConditionId A1 with clientId C9 gives A1_C9 for every
     * subsidiary.
     */
    override val uid: String
        get() = paymentConditionId + "_" + clientId

    override fun getPrimaryKeys(): List<String> {
        return listOf("paymentConditionId", "clientId", "subsidiaryId")
    }

    /**
     * A null string read from the parcel becomes an empty string, so the non-null properties
     * always get a value. The reading order matches writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    /**
     * When the parcel is null, nothing is written.
     */
    override fun writeToParcel(parcel: Parcel?, flags: Int) {

        parcel?.run {
            writeString(paymentConditionId)
            writeString(subsidiaryId)
            writeString(clientId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClientPaymentCondition> {
        override fun createFromParcel(parcel: Parcel): ClientPaymentCondition {
            return ClientPaymentCondition(parcel)
        }

        override fun newArray(size: Int): Array<ClientPaymentCondition?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Records that a client may use a given payment form in a given subsidiary. It is stored by Room
 * under a three-part key and parsed by Gson from the keys "codigo" and "filial". clientId is
 * supplied locally, and Gson skips it when serializing if Expose annotations are honoured. Parcel
 * support lets instances move between Android components, with the constructor and writeToParcel
 * sharing one field order.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.framework.annotations.EntityPrimaryKeys

@EntityPrimaryKeys(primaryKeys = ["paymentFormId", "clientId", "subsidiaryId"])
@Entity(primaryKeys = ["paymentFormId", "clientId", "subsidiaryId"])
data class ClientPaymentForm(
    @SerializedName("codigo")
    var paymentFormId: String,
    @SerializedName("filial")
    var subsidiaryId: String,
    @Expose(serialize = false)
    var clientId: String
) : BaseModel(), Parcelable {

    /**
     * The uid is built from the form and client only. For example, form "B" and client "9" give
     * "B_9" regardless of subsidiary.
     */
    override val uid: String
        get() = "${paymentFormId}_$clientId"
    override val primaryKeys: List<String>
        get() = listOf(
            "paymentFormId",
            "clientId",
            "subsidiaryId"
        )

    /**
     * A null read is replaced with an empty string. The order form, subsidiary, client must stay
     * aligned with writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel?.run {
            writeString(paymentFormId)
            writeString(subsidiaryId)
            writeString(clientId)
        }
    }

    override fun toString(): String {
        return "ClientPaymentForm(paymentFormId='$paymentFormId', subsidiaryId='$subsidiaryId', clientId='$clientId')"
    }

    companion object CREATOR : Parcelable.Creator<ClientPaymentForm> {
        override fun createFromParcel(parcel: Parcel): ClientPaymentForm {
            return ClientPaymentForm(parcel)
        }

        override fun newArray(size: Int): Array<ClientPaymentForm?> {
            return arrayOfNulls(size)
        }
    }
}

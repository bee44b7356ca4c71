/*
 * Holds a payment form's id and description, which Gson reads from JSON under the annotated keys,
 * and can be passed between Android components as a Parcel.
 */
package com.weltalix.prinomex.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.annotations.EntityPrimaryKeys

@EntityPrimaryKeys(["paymentFormId"])
data class PaymentForm(
    @SerializedName("codigo")
    var paymentFormId: String,
    @SerializedName("descricao")
    var description: String
) : BaseModel() {

    override val uid: String
        get() = paymentFormId

    override fun getPrimaryKeys(): List<String> = listOf("paymentFormId")

    /**
     * Reads id then description, matching writeToParcel; null strings become "".
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    /**
     * A null parcel is skipped and nothing is written.
     */
    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        if (parcel != null) {
            parcel.writeString(paymentFormId)
            parcel.writeString(description)
        }
    }

    /**
     * Lets Android rebuild PaymentForm objects and arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<PaymentForm> {
        override fun createFromParcel(parcel: Parcel): PaymentForm = PaymentForm(parcel)
        override fun newArray(size: Int): Array<PaymentForm?> = arrayOfNulls(size)
    }
}

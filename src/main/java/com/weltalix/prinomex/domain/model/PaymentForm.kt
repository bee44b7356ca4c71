/*
 * Holds one payment form that Gson maps from JSON and Room stores under the key paymentFormId, and
 * carries it between components as a Parcel. The Parcel constructor reads the two strings in the
 * same order that writeToParcel writes them, so the two must change together.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.framework.annotations.EntityPrimaryKeys

@EntityPrimaryKeys(primaryKeys = ["paymentFormId"])
@Entity(primaryKeys = ["paymentFormId"])
data class PaymentForm(
    @SerializedName("codigo") var paymentFormId: String,
    @SerializedName("descricao") var description: String
): BaseModel() {

    /**
     * The uid is the key value itself, so two forms with the same paymentFormId share a uid.
     */
    override val uid: String get() = paymentFormId

    override val primaryKeys: List<String> get() = listOf("paymentFormId")

    /**
     * A null string read from the parcel becomes an empty string rather than an error.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.apply {
            writeString(paymentFormId)
            writeString(description)
        }
    }

    companion object CREATOR : Parcelable.Creator<PaymentForm> {

        override fun createFromParcel(parcel: Parcel): PaymentForm {
            return PaymentForm(parcel)
        }

        override fun newArray(size: Int): Array<PaymentForm?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Describes a payment condition that Gson fills from the JSON keys in its annotations and that
 * points to a payment form through paymentFormId. It also carries a percentage and can be passed
 * between Android components as a Parcel.
 */
package com.weltalix.prinomex.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.annotations.EntityPrimaryKeys

@EntityPrimaryKeys("paymentConditionId")
data class PaymentCondition(
    @SerializedName("codigo")
    var paymentConditionId: String,
    @SerializedName("filial")
    var subsidiaryId: String,
    @SerializedName("descricao")
    var description: String,
    @SerializedName("forma")
    var paymentFormId: String,
    @SerializedName("percentual_acrescimo_desconto")
    var percentage: Double
) : BaseModel() {

    /**
     * Only paymentConditionId forms the uid, so two conditions with the same id but different
     * subsidiaryId share one uid.
     */
    override val uid: String
        get() = paymentConditionId

    override fun getPrimaryKeys(): List<String> =
        listOf("paymentConditionId")

    /**
     * The four strings and then the double must be read in the order writeToParcel writes them, or
     * fields receive each other's values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readDouble()
    )

    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        if (parcel != null) {
            parcel.writeString(paymentConditionId)
            parcel.writeString(subsidiaryId)
            parcel.writeString(description)
            parcel.writeString(paymentFormId)
            parcel.writeDouble(percentage)
        }
    }

    companion object CREATOR : Parcelable.Creator<PaymentCondition> {
        override fun createFromParcel(parcel: Parcel): PaymentCondition = PaymentCondition(parcel)
        override fun newArray(size: Int): Array<PaymentCondition?> = arrayOfNulls(size)
    }
}

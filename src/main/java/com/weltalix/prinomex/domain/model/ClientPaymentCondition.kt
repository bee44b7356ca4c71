/*
 * Links a payment condition code to a client and subsidiary as a Room entity. Gson reads the
 * fields from the JSON keys "codigo" and "filial", and the object can be passed between Android
 * components through a Parcel. All three fields form the composite key in the Room annotation, in
 * EntityPrimaryKeys and in primaryKeys. clientId carries @Expose(serialize = false), so a Gson
 * instance that honours Expose leaves it out when writing JSON.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.framework.annotations.EntityPrimaryKeys

@EntityPrimaryKeys(primaryKeys = ["paymentConditionId", "clientId", "subsidiaryId"])
@Entity(primaryKeys = ["paymentConditionId", "clientId", "subsidiaryId"])
data class ClientPaymentCondition(
    @SerializedName("codigo")
    var paymentConditionId: String,
    @SerializedName("filial")
    var subsidiaryId: String,
    @Expose(serialize = false)
    var clientId: String
) : BaseModel(), Parcelable {

    /**
     * The uid leaves out subsidiaryId. Condition "A" for client "7" gives "A_7" in every
     * subsidiary, even though Room treats those rows as separate.
     */
    override val uid: String
        get() = "${paymentConditionId}_${clientId}"
    override val primaryKeys: List<String>
        get() = listOf(
            "paymentConditionId",
            "clientId",
            "subsidiaryId"
        )

    /**
     * A missing string becomes an empty string. Fields are read in the order condition,
     * subsidiary, client, which is the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel?.run {
            writeString(paymentConditionId)
            writeString(subsidiaryId)
            writeString(clientId)
        }
    }

    override fun toString(): String {
        return "ClientPaymentCondition(paymentConditionId='$paymentConditionId', subsidiaryId='$subsidiaryId', clientId='$clientId')"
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

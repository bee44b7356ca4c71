/*
 * Holds one payment condition: its id, subsidiary, description, payment form and a percentage,
 * mapped from JSON through the Gson @SerializedName keys and stored as a Room entity keyed by
 * paymentConditionId. It is Parcelable: the Parcel constructor, called by CREATOR, reads the
 * fields back in the order writeToParcel writes them.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.framework.annotations.EntityPrimaryKeys

/**
 * The custom annotation, the Room key and the primaryKeys list all name paymentConditionId, so
 * renaming the key means changing all three.
 */
@EntityPrimaryKeys(primaryKeys = ["paymentConditionId"])
@Entity(primaryKeys = ["paymentConditionId"])
data class PaymentCondition(
    @SerializedName("codigo") var paymentConditionId: String,
    @SerializedName("filial") var subsidiaryId: String,
    @SerializedName("descricao") var description: String,
    @SerializedName("forma") var paymentFormId: String,
    @SerializedName("percentual_acrescimo_desconto") var percentage: Double
) : BaseModel() {
    override val primaryKeys: List<String>
        get() = listOf("paymentConditionId")

	override val uid get() = paymentConditionId

    /**
     * A null string read from the Parcel becomes an empty string instead of failing, and the reads
     * must follow the write order exactly.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readDouble()
    )

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        // A null dest writes nothing.
        dest?.let { parcel ->
            parcel.writeString(paymentConditionId)
            parcel.writeString(subsidiaryId)
            parcel.writeString(description)
            parcel.writeString(paymentFormId)
            parcel.writeDouble(percentage)
        }
    }

    override fun toString(): String {
        return "PaymentCondition(paymentConditionId='$paymentConditionId', subsidiaryId='$subsidiaryId', " +
                "description='$description', paymentFormId='$paymentFormId', percentage=$percentage)"
    }

    companion object CREATOR : Parcelable.Creator<PaymentCondition> {
        override fun createFromParcel(parcel: Parcel): PaymentCondition {
            return PaymentCondition(parcel)
        }

        override fun newArray(size: Int): Array<PaymentCondition?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds one charter record that Gson fills from JSON through the SerializedName keys and that Room
 * stores with a composite key of charterId, subsidiaryId and installmentTitle. The same three
 * names are declared in the two annotations and again in primaryKeys, and uid joins their values.
 * Records pass through Parcel with writeToParcel and the parcel constructor, which must handle the
 * fields in the same order. Equality and hashing cover all thirteen fields, not just the key.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.framework.annotations.EntityPrimaryKeys

/**
 * This list must stay equal to the Room primaryKeys below and to the primaryKeys property, or the
 * key declarations will disagree.
 */
@EntityPrimaryKeys(primaryKeys = ["charterId", "subsidiaryId", "installmentTitle"])
@Entity(primaryKeys = ["charterId", "subsidiaryId", "installmentTitle"])
data class Charter(
    @SerializedName("codigo_titulo")
    var charterId: String,

    @SerializedName("filial")
    var subsidiaryId: String,

    @SerializedName("numero_titulo")
    var charterNumber: String,

    @SerializedName("parcela_titulo")
    var installmentTitle: Char,

    @SerializedName("descricao_forma_pagamento")
    var paymentFormDescription: String,

    @SerializedName("codigo_boleto")
    var billetCod: String,

    @SerializedName("data_vencimento")
    var expiringDate: String,

    @SerializedName("dataPgto")
    var paymentDate: String,

    @SerializedName("valor_titulo")
    var charterValue: Double,

    @SerializedName("valor_saldo_titulo")
    var charterBalance: Double,

    @SerializedName("quantidade_dias_atraso")
    var delayedDays: String,

    @SerializedName("emp")
    var subsidiaryName: String,

    @SerializedName("cliente")
    var clientId: String
) : Parcelable, BaseModel() {
    /**
     * Joins the three key values with underscores; for example, charterId "10", subsidiaryId "01"
     * and installmentTitle 'A' give "10_01_A".
     */
    override val uid: String
        get() = "${charterId}_${subsidiaryId}_${installmentTitle}"

    /**
     * Returns property names, not values, matching the annotation lists above.
     */
    override val primaryKeys: List<String>
        get() = listOf("charterId", "subsidiaryId", "installmentTitle")



    /**
     * Reads the fields in the exact order writeToParcel writes them. A null string becomes "", so
     * a charter written with nulls comes back with empty strings. The installment Char comes back
     * from its Int code.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt().toChar(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "")

    /**
     * If dest is null, nothing is written and no error is raised.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.let { parcel ->
            parcel.writeString(charterId)
            parcel.writeString(subsidiaryId)
            parcel.writeString(charterNumber)
            // The Char is stored as its code, so 'A' is written as 65 and turned back into a Char
            // by toChar in the constructor.
            parcel.writeInt(installmentTitle.code)
            parcel.writeString(paymentFormDescription)
            parcel.writeString(billetCod)
            parcel.writeString(expiringDate)
            parcel.writeString(paymentDate)
            parcel.writeDouble(charterValue)
            parcel.writeDouble(charterBalance)
            parcel.writeString(delayedDays)
            parcel.writeString(subsidiaryName)
            parcel.writeString(clientId)
        }
    }

    /**
     * Lists every field, including the non-key ones, in declaration order.
     */
    override fun toString(): String {
        return "Charter(charterId='${charterId}', subsidiaryId='${subsidiaryId}', charterNumber='${charterNumber}', installmentTitle=${installmentTitle}, paymentFormDescription='${paymentFormDescription}', billetCod='${billetCod}', expiringDate='${expiringDate}', paymentDate='${paymentDate}', charterValue=${charterValue}, charterBalance=${charterBalance}, delayedDays='${delayedDays}', subsidiaryName='${subsidiaryName}', clientId='${clientId}')"
    }

    /**
     * Two charters with the same key but a different balance or date are unequal, because every
     * field is compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Charter) return false

        if (charterId != other.charterId) return false
        if (subsidiaryId != other.subsidiaryId) return false
        if (charterNumber != other.charterNumber) return false
        if (installmentTitle != other.installmentTitle) return false
        if (paymentFormDescription != other.paymentFormDescription) return false
        if (billetCod != other.billetCod) return false
        if (expiringDate != other.expiringDate) return false
        if (paymentDate != other.paymentDate) return false
        // compareTo counts NaN as equal to NaN and 0.0 as different from -0.0, which matches how
        // Double.hashCode treats those values.
        if (charterValue.compareTo(other.charterValue) != 0) return false
        if (charterBalance.compareTo(other.charterBalance) != 0) return false
        if (delayedDays != other.delayedDays) return false
        if (subsidiaryName != other.subsidiaryName) return false
        if (clientId != other.clientId) return false

        return true
    }

    /**
     * Folds the same fields that equals compares with the usual multiplier of 31, so equal
     * charters always hash alike.
     */
    override fun hashCode(): Int {
        var result = charterId.hashCode()
        result = 31 * result + subsidiaryId.hashCode()
        result = 31 * result + charterNumber.hashCode()
        result = 31 * result + installmentTitle.hashCode()
        result = 31 * result + paymentFormDescription.hashCode()
        result = 31 * result + billetCod.hashCode()
        result = 31 * result + expiringDate.hashCode()
        result = 31 * result + paymentDate.hashCode()
        result = 31 * result + charterValue.hashCode()
        result = 31 * result + charterBalance.hashCode()
        result = 31 * result + delayedDays.hashCode()
        result = 31 * result + subsidiaryName.hashCode()
        result = 31 * result + clientId.hashCode()
        return result
    }


    /**
     * Naming the companion CREATOR exposes it as the static field that Android's Parcelable lookup
     * reads.
     */
    companion object CREATOR : Parcelable.Creator<Charter> {
        override fun createFromParcel(parcel: Parcel): Charter {
            return Charter(parcel)
        }

        /**
         * Returns an array of nulls that the caller fills in.
         */
        override fun newArray(size: Int): Array<Charter?> {
            return arrayOfNulls(size)
        }
    }
}

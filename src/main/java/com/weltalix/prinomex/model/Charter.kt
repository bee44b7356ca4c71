/*
 * Holds one billing title with its payment, due-date and balance data, mapped from JSON through
 * the serialized names. It is identified by charterId, subsidiaryId and installmentTitle together.
 * The same three fields feed both uid and getPrimaryKeys, so those two must change together.
 * Parceling writes thirteen values in a fixed order, and the Parcel constructor reads them back
 * field by field.
 */
package com.weltalix.prinomex.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.annotations.EntityPrimaryKeys

@EntityPrimaryKeys(
    primaryKeys = ["charterId", "subsidiaryId", "installmentTitle"]
)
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
) : BaseModel() {

    /**
     * Joins the key fields with underscores, so charterId "7", subsidiaryId "02" and installment
     * 'A' give "7_02_A".
     */
    override val uid: String
        get() = "${charterId}_${subsidiaryId}_${installmentTitle}"

    override fun getPrimaryKeys(): List<String> =
        listOf("charterId", "subsidiaryId", "installmentTitle")

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so moving one line on
     * either side shifts every later value. Null strings become empty strings.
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
        parcel.readString() ?: ""
    ) {
    }

    /**
     * Writes nothing when dest is null, because every write is a null-safe call.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.writeString(charterId)
        dest?.writeString(subsidiaryId)
        dest?.writeString(charterNumber)
        // The Char is written as its numeric code and turned back with toChar in the constructor,
        // so 'A' travels as 65.
        dest?.writeInt(installmentTitle.toInt())
        dest?.writeString(paymentFormDescription)
        dest?.writeString(billetCod)
        dest?.writeString(expiringDate)
        dest?.writeString(paymentDate)
        dest?.writeDouble(charterValue)
        dest?.writeDouble(charterBalance)
        dest?.writeString(delayedDays)
        dest?.writeString(subsidiaryName)
        dest?.writeString(clientId)
    }

    companion object CREATOR : Parcelable.Creator<Charter> {
        override fun createFromParcel(parcel: Parcel): Charter {
            return Charter(parcel)
        }

        override fun newArray(size: Int): Array<Charter?> {
            return arrayOfNulls(size)
        }
    }
}

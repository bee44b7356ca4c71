/*
 * Holds one discount tier of an escalated pricing table, keyed by subsidiary, escalated id and
 * sequence. Gson maps it from JSON field names, and it travels between Android components as a
 * Parcelable. The CREATOR rebuilds each instance with the Parcel constructor, which must read the
 * fields in the same order writeToParcel writes them.
 */
package com.weltalix.prinomex.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.annotations.EntityPrimaryKeys

@EntityPrimaryKeys(primaryKeys = ["subsidiaryId", "escalatedId", "sequenceId"])
data class EscalatedRangeProduct(
    @SerializedName("filial") val subsidiaryId: String,
    @SerializedName("idEscalonado") val escalatedId: String,
    @SerializedName("sequencia") val sequenceId: String,
    @SerializedName("faixa") val range: Int,
    @SerializedName("desconto") val discount: Double
) : BaseModel() {
    /**
     * Joins the three key parts with underscores, so subsidiary 01, escalated 7 and sequence 3
     * give 01_7_3.
     */
    override val uid get() = "${subsidiaryId}_${escalatedId}_${sequenceId}"

    override fun getPrimaryKeys(): List<String> = listOf(
        ::subsidiaryId.name,
        ::escalatedId.name,
        ::sequenceId.name
    )

    /**
     * Missing strings come back as empty strings rather than null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readDouble()
    ) {
    }

    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel?.apply {
            writeString(subsidiaryId)
            writeString(escalatedId)
            writeString(sequenceId)
            writeInt(range)
            writeDouble(discount)
        }
    }

    companion object CREATOR : Parcelable.Creator<EscalatedRangeProduct> {
        override fun createFromParcel(parcel: Parcel): EscalatedRangeProduct {
            return EscalatedRangeProduct(parcel)
        }

        override fun newArray(size: Int): Array<EscalatedRangeProduct?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds one price table record that Gson fills from the JSON keys named in SerializedName and that
 * Android passes between components as a Parcelable. The parcel constructor reads the five strings
 * in the same order writeToParcel writes them, and CREATOR rebuilds instances through that
 * constructor. Its identity is the table and subsidiary id pair, given both as a key-field list
 * and as a joined uid string.
 */
package com.weltalix.prinomex.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.annotations.EntityPrimaryKeys

/**
 * The annotation, getPrimaryKeys and uid must name the same fields in the same order; change
 * all three together.
 */
@EntityPrimaryKeys(primaryKeys = ["priceTableId", "subsidiaryId"])
data class PriceTable(
        @SerializedName("codigo")
        var priceTableId: String,
        @SerializedName("filial")
        var subsidiaryId: String,
        @SerializedName("descricao")
        var description: String,
        @SerializedName("dataInicio")
        var validStartDate: String,
        @SerializedName("dataFinal")
        var validEndDate: String
) : BaseModel() {

    /**
     * A null string read from the parcel becomes an empty string, so every field is non-null after
     * unparcelling.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: ""

    ) {}

    /**
     * Joins the two key fields with an underscore, e.g. table "001" and subsidiary "02" give
     * "001_02".
     */
    override val uid: String get() = priceTableId + "_" + subsidiaryId

    override fun getPrimaryKeys(): List<String> {
        return listOf("priceTableId", "subsidiaryId")
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.let {
            it.writeString(priceTableId)
            it.writeString(subsidiaryId)
            it.writeString(description)
            it.writeString(validStartDate)
            it.writeString(validEndDate)
        }
    }

    companion object CREATOR : Parcelable.Creator<PriceTable> {
        override fun createFromParcel(parcel: Parcel): PriceTable {
            return PriceTable(parcel)
        }

        override fun newArray(size: Int): Array<PriceTable?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds one price table per subsidiary, mapped from JSON by Gson and stored by Room under the
 * composite key of priceTableId and subsidiaryId, so the same table id can appear once for each
 * subsidiary. The validity dates are kept as the strings received, not parsed.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.framework.annotations.EntityPrimaryKeys

@EntityPrimaryKeys(primaryKeys = ["priceTableId", "subsidiaryId"])
@Entity(primaryKeys = ["priceTableId", "subsidiaryId"])
data class PriceTable(
    @SerializedName("codigo") var priceTableId: String,
    @SerializedName("filial") var subsidiaryId: String,
    @SerializedName("descricao") var description: String,
    @SerializedName("dataInicio") var validStartDate: String,
    @SerializedName("dataFinal") var validEndDate: String
): BaseModel() {

    /**
     * Joins both key parts with an underscore, e.g. table 01 at subsidiary 02 gives 01_02.
     */
    override val uid: String get() = "${priceTableId}_${subsidiaryId}"
    override val primaryKeys: List<String> get() = listOf("priceTableId", "subsidiaryId")

    /**
     * Reads five strings in the order writeToParcel writes them, and a null read becomes an empty
     * string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.apply {
            writeString(priceTableId)
            writeString(subsidiaryId)
            writeString(description)
            writeString(validStartDate)
            writeString(validEndDate)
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

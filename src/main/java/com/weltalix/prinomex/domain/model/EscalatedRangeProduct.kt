/*
 * Holds one discount tier of an escalated scheme for a subsidiary, read from JSON and stored by
 * Room under subsidiary, escalated id and sequence. The Parcel round-trip writes three string
 * keys, then an Int and a Double, in one fixed order that the reading constructor repeats.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.framework.annotations.EntityPrimaryKeys

@EntityPrimaryKeys(
    primaryKeys = ["subsidiaryId", "escalatedId", "sequenceId"]
)
@Entity(primaryKeys = ["subsidiaryId", "escalatedId", "sequenceId"])
data class EscalatedRangeProduct(
    @SerializedName("filial")
    val subsidiaryId: String,
    @SerializedName("idEscalonado")
    val escalatedId: String,
    @SerializedName("sequencia")
    val sequenceId: String,
    @SerializedName("faixa")
    val range: Int,
    @SerializedName("desconto")
    val discount: Double
): BaseModel() {
    /**
     * Joins subsidiary, escalated id and sequence with underscores, so "F2", "E1" and "3" give
     * "F2_E1_3". Range and discount play no part in the uid.
     */
    override val uid: String
        get() = "${subsidiaryId}_${escalatedId}_${sequenceId}"

    override val primaryKeys: List<String>
        get() = listOf("subsidiaryId", "escalatedId", "sequenceId")

    /**
     * A null string becomes "", but range and discount are read as raw values. The reads must
     * follow writeToParcel's order exactly, or the Int and Double would be taken from the wrong
     * slots.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readDouble()
    )

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.apply {
            writeString(subsidiaryId)
            writeString(escalatedId)
            writeString(sequenceId)
            writeInt(range)
            writeDouble(discount)
        }
    }

    /**
     * Lists every field and quotes the three string keys, so range 2 and discount 5.0 appear as
     * "range=2, discount=5.0".
     */
    override fun toString(): String {
        return "EscalatedRangeProduct(subsidiaryId='$subsidiaryId', escalatedId='$escalatedId', sequenceId='$sequenceId', range=$range, discount=$discount)"
    }

    companion object CREATOR : Parcelable.Creator<EscalatedRangeProduct> {
        override fun createFromParcel(parcel: Parcel): EscalatedRangeProduct =
            EscalatedRangeProduct(parcel)

        override fun newArray(size: Int): Array<EscalatedRangeProduct?> = arrayOfNulls(size)
    }
}

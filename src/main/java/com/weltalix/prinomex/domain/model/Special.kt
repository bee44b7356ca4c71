/*
 * Holds one record that Gson fills from JSON keys named by SerializedName, that Room stores under
 * the composite key of code and subsidiaryId, and that Android passes between components as a
 * Parcelable. The Parcel constructor reads the fields in the same order that writeToParcel writes
 * them, so the two must change together. uid and primaryKeys expose the same two key fields to
 * BaseModel.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.framework.annotations.EntityPrimaryKeys
import com.weltalix.prinomex.utils.extensions.nonNullable

@EntityPrimaryKeys(primaryKeys = ["code", "subsidiaryId"])
@Entity(primaryKeys = ["code", "subsidiaryId"])
data class Special(
    @SerializedName("codigo")
    var code: String,
    @SerializedName("empresa")
    var enterprise: String,
    @SerializedName("filial")
    var subsidiaryId: String,
    @SerializedName("descricao")
    var description: String,
    @SerializedName("fornecedor")
    var supplier: String,
    @SerializedName("loja")
    var place: String,
    @SerializedName("valor_min")
    var minimalValue: Double,
    @SerializedName("valor_max")
    var maxValue: Double,
    @SerializedName("data_cad")
    var createdAt: String,
    @SerializedName("data_inicio")
    var startDate: Int,
    @SerializedName("data_fim")
    var endDate: Int,
    @SerializedName("restricao")
    var restriction: String,
    @SerializedName("tipo_segm")
    var categoryType: String,
    @SerializedName("apuracao")
    var verificationId: String,
) : BaseModel(){

    /**
     * Reads 14 values in write order: six strings, two doubles, one string, two ints and three
     * strings. nonNullable is applied to each string because readString may return null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString().nonNullable(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable()
    )

    /**
     * For code "A1" and subsidiaryId "02", the result is "A1_02".
     */
    override val uid: String
        get() = "${this.code}_${this.subsidiaryId}"

    override val primaryKeys: List<String>
        get() = listOf("code", "subsidiaryId")

    /**
     * When dest is null, nothing is written. Inside apply, this refers to the Parcel, so
     * this@Special is needed to reach the record's fields. Adding or moving one write without the
     * same change in the Parcel constructor shifts every later read.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.apply {
            writeString(this@Special.code)
            writeString(this@Special.enterprise)
            writeString(this@Special.subsidiaryId)
            writeString(this@Special.description)
            writeString(this@Special.supplier)
            writeString(this@Special.place)
            writeDouble(this@Special.minimalValue)
            writeDouble(this@Special.maxValue)
            writeString(this@Special.createdAt)
            writeInt(this@Special.startDate)
            writeInt(this@Special.endDate)
            writeString(this@Special.restriction)
            writeString(this@Special.categoryType)
            writeString(this@Special.verificationId)
        }
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcel looks up
     * when it rebuilds a Special.
     */
    companion object CREATOR : Parcelable.Creator<Special> {
        override fun createFromParcel(parcel: Parcel): Special {
            return Special(parcel)
        }

        /**
         * Returns a null-filled array of the requested size, which Parcel fills when it reads
         * typed arrays.
         */
        override fun newArray(size: Int): Array<Special?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Models an escalated record for one subsidiary and article, with start and end validity dates,
 * mapped from JSON through the Gson names and passed as a Parcelable. Its identity is the
 * escalated and subsidiary pair, named alike by the annotation, getPrimaryKeys and uid, so these
 * must change together.
 */
package com.weltalix.prinomex.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.annotations.EntityPrimaryKeys

@EntityPrimaryKeys(["escalatedId", "subsidiaryId"])
data class Escalated(
    @SerializedName("idEscalonado")
    val escalatedId: String,
    @SerializedName("filial")
    val subsidiaryId: String,
    @SerializedName("artigo")
    val articleId: String,
    @SerializedName("dataInicio")
    var validStartDate: String,
    @SerializedName("dataFinal")
    var validEndDate: String
) : BaseModel() {

    /**
     * Joins the two key fields with an underscore, so escalatedId "E1" and subsidiaryId "F2" give
     * "E1_F2".
     */
    override val uid: String
        get() = "${escalatedId}_${subsidiaryId}"

    override fun getPrimaryKeys(): List<String> {
        return listOf("escalatedId", "subsidiaryId")
    }

    /**
     * Reads the five strings in the order writeToParcel writes them, and any null string becomes
     * empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.run {
            writeString(escalatedId)
            writeString(subsidiaryId)
            writeString(articleId)
            writeString(validStartDate)
            writeString(validEndDate)
        }
    }

    companion object CREATOR : Parcelable.Creator<Escalated> {
        override fun createFromParcel(parcel: Parcel): Escalated {
            return Escalated(parcel)
        }

        override fun newArray(size: Int): Array<Escalated?> {
            return arrayOfNulls(size)
        }
    }
}

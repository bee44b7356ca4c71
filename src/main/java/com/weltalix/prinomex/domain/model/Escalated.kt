/*
 * Room entity, filled from JSON through the Gson field names, that ties an article and subsidiary
 * to a start and end date. It converts to and from a Parcel by writing and reading its five
 * strings in one fixed order.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable

import androidx.room.Entity
import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.framework.annotations.EntityPrimaryKeys

@EntityPrimaryKeys(
    primaryKeys = [
        "escalatedId"
    ]
)
@Entity(primaryKeys = ["escalatedId"])
data class Escalated(
    @SerializedName("idEscalonado") val escalatedId: String,
    @SerializedName("filial") val subsidiaryId: String,
    @SerializedName("artigo") val articleId: String,
    @SerializedName("dataInicio") var validStartDate: String,
    @SerializedName("dataFinal") var validEndDate: String
) : BaseModel(){
    /**
     * Joins escalatedId and subsidiaryId with an underscore, so "E1" and "F2" give "E1_F2".
     */
    override val uid: String
        get() = "${escalatedId}_${subsidiaryId}"
    override val primaryKeys: List<String>
        get() = listOf("escalatedId", "subsidiaryId")

    /**
     * Reads the five strings in exactly the order writeToParcel writes them, and turns any null
     * string into empty text.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    ) {
    }

    /**
     * When dest is null, nothing is written.
     */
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

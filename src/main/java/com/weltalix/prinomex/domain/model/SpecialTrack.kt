/*
 * Holds one special track with a minimum and maximum value, mapped to JSON by Gson, stored by Room
 * under code and trackCode, and passed between Android components as a Parcelable. In the parcel,
 * the four strings come first and the two doubles last, in the same order on write and read.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable

import androidx.room.Entity
import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.framework.annotations.EntityPrimaryKeys
import com.weltalix.prinomex.utils.extensions.nonNullable

@EntityPrimaryKeys(primaryKeys = ["code", "trackCode"])
@Entity(primaryKeys = ["code", "trackCode"])
data class SpecialTrack(
    @SerializedName("codigo")
    var code: String,
    @SerializedName("codigo_faixa")
    var trackCode: String,
    @SerializedName("descricao")
    var description: String,
    @SerializedName("padrao")
    var defaultTrack: String,
    @SerializedName("valor_minimo")
    var minValue: Double,
    @SerializedName("valor_maximo")
    var maxValue: Double,
) : BaseModel(), Parcelable {
    /**
     * Reads the fields in writeToParcel's order; minValue and maxValue are the last two values,
     * read with readDouble rather than readString.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readDouble(),
        parcel.readDouble(),
    )

    /**
     * Joins the two key values with an underscore, for example code A and trackCode 1 give A_1.
     */
    override val uid: String get() {
        return "${code}_${trackCode}"
    }

    override val primaryKeys: List<String> get() {
        return listOf("code", "trackCode")
    }

    /**
     * When parcel is null, the safe calls skip every write and nothing is written.
     */
    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel?.writeString(code)
        parcel?.writeString(trackCode)
        parcel?.writeString(description)
        parcel?.writeString(defaultTrack)
        parcel?.writeDouble(minValue)
        parcel?.writeDouble(maxValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SpecialTrack> {
        override fun createFromParcel(parcel: Parcel): SpecialTrack {
            return SpecialTrack(parcel)
        }

        override fun newArray(size: Int): Array<SpecialTrack?> {
            return arrayOfNulls(size)
        }
    }
}

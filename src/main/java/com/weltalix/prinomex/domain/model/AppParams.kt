/*
 * Holds one key/value/type parameter row, stored by Room under the primary key keyId and read from
 * JSON fields chave, valor and tipo. Parceling writes the three strings in the order the Parcel
 * constructor reads them back, so both must change together.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.framework.annotations.EntityPrimaryKeys

@EntityPrimaryKeys(primaryKeys = ["keyId"])
@Entity(primaryKeys = ["keyId"])
data class AppParams(
    @SerializedName("chave")
    val keyId: String,
    @SerializedName("valor")
    val value: String,
    @SerializedName("tipo")
    val type: String
) : BaseModel() {

    /**
     * Null strings read from the Parcel become empty strings.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override val uid get() = keyId

    override val primaryKeys get() = listOf(AppParams::keyId.name)

    /**
     * A null dest writes nothing.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.run {
            writeString(keyId)
            writeString(value)
            writeString(type)
        }
    }

    companion object CREATOR : Parcelable.Creator<AppParams> {
        override fun createFromParcel(parcel: Parcel): AppParams = AppParams(parcel)

        override fun newArray(size: Int): Array<AppParams?> = arrayOfNulls(size)
    }
}

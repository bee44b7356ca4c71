/*
 * Holds one parameter entry made of a key, a value and a type. It is read from JSON under the
 * serialized names and identified by keyId. It moves between components as a Parcel of three
 * strings, written and read in the same order.
 */
package com.weltalix.prinomex.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.annotations.EntityPrimaryKeys

@EntityPrimaryKeys(
    primaryKeys = ["keyId"]
)
data class AppParams(
    @SerializedName("chave")
    val keyId: String,
    @SerializedName("valor")
    val value: String,
    @SerializedName("tipo")
    val type: String
) : BaseModel() {

    override val uid: String
        get() = keyId

    override fun getPrimaryKeys(): List<String> = listOf("keyId")

    /**
     * Reads the three strings in the order writeToParcel writes them, and turns any null read into
     * an empty string.
     */
    constructor(parcel: Parcel) : this(parcel.readString() ?: "", parcel.readString() ?: "",
        parcel.readString() ?: "") {
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.writeString(keyId)
        dest?.writeString(value)
        dest?.writeString(type)
    }

    companion object CREATOR : Parcelable.Creator<AppParams> {
        override fun createFromParcel(parcel: Parcel): AppParams {
            return AppParams(parcel)
        }

        override fun newArray(size: Int): Array<AppParams?> {
            return arrayOfNulls(size)
        }
    }
}

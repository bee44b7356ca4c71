/*
 * Holds a host and port under a numeric configuration id, with Parcelable support for passing it
 * between Android components.
 */
package com.weltalix.prinomex.model

import android.os.Parcel
import android.os.Parcelable
import com.weltalix.prinomex.annotations.EntityPrimaryKeys

@EntityPrimaryKeys(primaryKeys = ["configurationId"])
data class Configuration(
    var configurationId: Int,
    var host: String,
    var port: Int
) : Parcelable, BaseModel() {
    /**
     * The id itself serves as uid, unlike the string keys of the other models.
     */
    override val uid: Int
        get() = configurationId
    override fun getPrimaryKeys(): List<String> =
        listOf("configurationId")

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readInt()
    )

    /**
     * Written as Int, String, Int; the parcel constructor reads them back in that order and turns
     * a null host into an empty string.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.apply {
            writeInt(configurationId)
            writeString(host)
            writeInt(port)
        }
    }

    companion object CREATOR : Parcelable.Creator<Configuration> {
        override fun createFromParcel(parcel: Parcel): Configuration = Configuration(parcel)

        override fun newArray(size: Int): Array<Configuration?> = arrayOfNulls(size)
    }
}

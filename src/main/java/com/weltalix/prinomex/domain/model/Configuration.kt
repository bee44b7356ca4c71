/*
 * Stores a host and port under an integer configurationId, which is the Room primary key, the uid
 * and the only entry of primaryKeys. It round-trips through a Parcel, and the secondary
 * constructor reads fields in the order writeToParcel writes them.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable

import androidx.room.Entity
import com.weltalix.prinomex.framework.annotations.EntityPrimaryKeys

@EntityPrimaryKeys(primaryKeys = ["configurationId"])
@Entity(primaryKeys = ["configurationId"])
data class Configuration(
    var configurationId: Int,
    var host: String,
    var port: Int
) : BaseModel() {

    override val uid get() = configurationId

    /**
     * A null host read from the parcel becomes an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readInt()
    )

    override val primaryKeys get() = listOf("configurationId")

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        // A null destination writes nothing.
        dest?.let { parcel ->
            parcel.writeInt(configurationId)
            parcel.writeString(host)
            parcel.writeInt(port)
        }
    }

    companion object CREATOR : Parcelable.Creator<Configuration> {
        override fun createFromParcel(parcel: Parcel) = Configuration(parcel)
        override fun newArray(size: Int) = arrayOfNulls<Configuration>(size)
    }
}

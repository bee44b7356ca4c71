/*
 * Links a user to a client within a subsidiary, with all three ids together forming the record's
 * key. uid joins them with underscores, and getPrimaryKeys names the same three properties. The
 * Parcel constructor reads the ids in the order writeToParcel writes them, and CREATOR rebuilds
 * instances through that constructor.
 */
package com.weltalix.prinomex.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.extensions.nonNullable

data class UserClient(

    @SerializedName("vendedor")
    var userId: String,

    @Expose(serialize = false)
    var clientId: String,

    @SerializedName("filial")
    var subsidiaryId: String,
) : BaseModel() {

    constructor(parcel: Parcel) : this(
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
    )

    /**
     * With userId "7", clientId "15", subsidiaryId "2" this yields "7_15_2".
     */
    override val uid: String
        get() = "${userId}_${clientId}_$subsidiaryId"

    override fun getPrimaryKeys(): List<String> =
        listOf("userId", "clientId", "subsidiaryId")

    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        // Nothing is written, including the base data, when the parcel is null.
        if (parcel == null) return
        super.writeToParcel(parcel, flags)
        parcel.run {
            writeString(userId)
            writeString(clientId)
            writeString(subsidiaryId)
        }
    }

    /**
     * Zero declares no file descriptors among the parcelled contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * All three ids must match; any one differing makes the links unequal.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else {
            other is UserClient
                    && userId == other.userId
                    && clientId == other.clientId
                    && subsidiaryId == other.subsidiaryId
        }
    }

    /**
     * Uses the same three ids as equals, so equal links hash equally.
     */
    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + clientId.hashCode()
        result = 31 * result + subsidiaryId.hashCode()
        return result
    }

    override fun toString(): String {
        return "UserClient(userId=$userId, clientId=$clientId, subsidiaryId=$subsidiaryId)"
    }

    companion object CREATOR : Parcelable.Creator<UserClient> {
        override fun createFromParcel(parcel: Parcel): UserClient {
            return UserClient(parcel)
        }

        override fun newArray(size: Int): Array<UserClient?> {
            return arrayOfNulls(size)
        }
    }
}

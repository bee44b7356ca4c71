/*
 * UserClient links a userId and a clientId under a subsidiaryId. Room stores it with all three as
 * a composite key, and it is parcelled as three strings in declaration order. Gson reads userId
 * and subsidiaryId under their annotated keys.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.utils.extensions.nonNullable

@Entity(primaryKeys = ["userId", "clientId", "subsidiaryId"])
data class UserClient(
    @SerializedName("vendedor")
    var userId: String,
    @Expose(serialize = false)
    var clientId: String,
    @SerializedName("filial")
    var subsidiaryId: String) : BaseModel(){

    constructor(parcel: Parcel) : this(
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable()
    ) {
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.apply {
            writeString(userId)
            writeString(clientId)
            writeString(subsidiaryId)
        }
    }

    override val uid: String get() {
        // Joins the three keys with underscores, so userId 7, clientId 12 and subsidiaryId 3 give
        // 7_12_3.
        return "${userId}_${clientId}_$subsidiaryId"
    }

    override val primaryKeys: List<String> get() {
        return listOf("userId", "clientId", "subsidiaryId")
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "UserClient(userId='$userId', clientId='$clientId', subsidiaryId='$subsidiaryId')"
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

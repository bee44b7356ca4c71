/*
 * User is a Room entity keyed by userId that Gson fills from the JSON keys in its annotations, and
 * that is passed between Android components as a Parcelable. password has no SerializedName, so
 * Gson matches it by the field name itself. The Parcel constructor and writeToParcel must keep the
 * same six-string order, because a Parcel carries no field names.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.framework.annotations.EntityPrimaryKeys
import com.weltalix.prinomex.utils.extensions.nonNullable

@EntityPrimaryKeys(["userId"])
@Entity(primaryKeys = ["userId"])
data class User (
        @SerializedName("vendedor")
        var userId: String,
        @SerializedName("email")
        var username: String,
        var password: String,
        @SerializedName("telefone")
        var phone: String,
        @SerializedName("nome")
        var name: String,
        @SerializedName("nome_fantasia")
        var fantasyName: String) : BaseModel(){

        /**
         * uid is the same value as userId, the only Room key.
         */
        override val uid: String get() {
                return userId
        }

        override val primaryKeys: List<String> get() {
                return listOf("userId")
        }


        /**
         * Each readString result passes through nonNullable before reaching the non-null String
         * parameters.
         */
        constructor(parcel: Parcel) : this(
                parcel.readString().nonNullable(),
                parcel.readString().nonNullable(),
                parcel.readString().nonNullable(),
                parcel.readString().nonNullable(),
                parcel.readString().nonNullable(),
                parcel.readString().nonNullable()) {
        }

        /**
         * When dest is null, nothing is written.
         */
        override fun writeToParcel(dest: Parcel?, flags: Int) {
                dest?.apply {
                        writeString(userId)
                        writeString(username)
                        writeString(password)
                        writeString(phone)
                        writeString(name)
                        writeString(fantasyName)
                }
        }


        /**
         * Lists every field except password, one per line inside braces.
         */
        override fun toString(): String =
                "{\nuserId: $userId\nusername: $username\nphone: $phone\nname: $name\nfantasyName: $fantasyName\n}\n"


        companion object CREATOR : Parcelable.Creator<User> {
                override fun createFromParcel(parcel: Parcel) =
                        User(parcel)

                override fun newArray(size: Int) =
                        arrayOfNulls<User>(size)
        }

}

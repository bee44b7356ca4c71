/*
 * Holds one user record whose fields Gson maps from the JSON keys in the SerializedName
 * annotations, and carries it between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must agree on the order of the six strings, and CREATOR connects the two.
 * Identity rests on userId alone through uid and getPrimaryKeys, while equals and hashCode compare
 * every field.
 */
package com.weltalix.prinomex.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.annotations.EntityPrimaryKeys

@EntityPrimaryKeys(primaryKeys = ["userId"])
data class User(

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
    var fantasyName: String,

) : BaseModel() {

    /**
     * Reads the six strings in exactly the order writeToParcel writes them; a null read becomes an
     * empty string so the non-null properties always get a value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",

        )

    /**
     * A null parcel writes nothing; changing this order without changing the constructor would
     * shift every field on read.
     */
    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel?.run {
            writeString(userId)
            writeString(username)
            writeString(password)
            writeString(phone)
            writeString(name)
            writeString(fantasyName)
        }
    }

    /**
     * Matches the single primary key, so uid is just the user id, e.g. "42".
     */
    override val uid: String
        get() = userId

    /**
     * Names the same single key as the EntityPrimaryKeys annotation on the class.
     */
    override fun getPrimaryKeys(): List<String> =
        listOf("userId")

    /**
     * Password is left out of the text form even though equals and hashCode include it.
     */
    override fun toString(): String {
        return "{\n" +
                "userId: $userId\n" +
                "username: $username\n" +
                "phone: $phone\n" +
                "name: $name\n" +
                "fantasyName: $fantasyName\n" +
                "}\n"
    }

    /**
     * Password is part of equality, so two records for the same userId with different passwords
     * are unequal.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else {
            other is User
                    && userId == other.userId
                    && username == other.username
                    && password == other.password
                    && phone == other.phone
                    && name == other.name
                    && fantasyName == other.fantasyName
        }
    }

    /**
     * Combines the same six fields that equals compares, so equal users always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + username.hashCode()
        result = 31 * result + password.hashCode()
        result = 31 * result + phone.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + fantasyName.hashCode()
        return result
    }


    /**
     * Naming the companion CREATOR exposes it as the static field Android looks up when
     * unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            return User(parcel)
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }
}

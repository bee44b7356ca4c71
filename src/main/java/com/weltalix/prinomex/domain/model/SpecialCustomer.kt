/*
 * Room entity and Gson model for one customer entry under a special code and track, keyed by code,
 * trackCode and customer, which come from the JSON fields codigo, codigo_faixa and cliente. The
 * same three fields go into a Parcel and come back out in one fixed order, so the secondary
 * constructor and writeToParcel must always change together.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.framework.annotations.EntityPrimaryKeys
import com.weltalix.prinomex.utils.extensions.nonNullable

@EntityPrimaryKeys(primaryKeys = ["code", "trackCode", "customer"])
@Entity(primaryKeys = ["code", "trackCode", "customer"])
data class SpecialCustomer(
    @SerializedName("codigo")
    val code: String,
    @SerializedName("codigo_faixa")
    val trackCode: String,
    @SerializedName("cliente")
    val customer: String
) : BaseModel() {
    /**
     * Reads the strings in the order writeToParcel writes them, and passes each one through
     * nonNullable to fit the non-null parameters.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable()
    )

    /**
     * Joins the three key fields with underscores, for example code A, trackCode 1 and customer C
     * give A_1_C.
     */
    override val uid: String
        get() = "${code}_${trackCode}_${customer}"
    override val primaryKeys: List<String>
        get() = listOf("code", "trackCode", "customer")

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        // A null destination writes nothing.
        if (dest != null) {
            dest.writeString(code)
            dest.writeString(trackCode)
            dest.writeString(customer)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SpecialCustomer> {
        override fun createFromParcel(parcel: Parcel): SpecialCustomer {
            return SpecialCustomer(parcel)
        }

        override fun newArray(size: Int): Array<SpecialCustomer?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Describes one offer linked to a client at a subsidiary, usable as a Room table row, as a
 * Gson-mapped JSON object and as a parcel. Its identity is the subsidiary, client and offer
 * triple, declared for Room, in the EntityPrimaryKeys annotation and in primaryKeys.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable

import androidx.room.Entity
import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.framework.annotations.EntityPrimaryKeys

@EntityPrimaryKeys(
    primaryKeys = [
        "subsidiaryId",
        "clientId",
        "offerId"
    ]
)
@Entity(primaryKeys = ["subsidiaryId", "clientId", "offerId"])
data class CustomerOffer(
    @SerializedName("tipoCampanha")
    val typeOffer: String,
    @SerializedName("filial")
    val subsidiaryId: String,
    @SerializedName("codigo")
    val offerId: String,
    @SerializedName("cliente")
    val clientId: String
) : BaseModel() {

    /**
     * For subsidiary "01", client "C7" and offer "9" this yields "01_C7_9".
     */
    override val uid: String
        get() = "${subsidiaryId}_${clientId}_$offerId"
    override val primaryKeys: List<String>
        get() = listOf(::subsidiaryId.name, ::clientId.name, ::offerId.name)

    /**
     * A null string read back becomes empty, and fields follow constructor order rather than key
     * order, matching writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.let { parcel ->
            parcel.writeString(typeOffer)
            parcel.writeString(subsidiaryId)
            parcel.writeString(offerId)
            parcel.writeString(clientId)
        }
    }

    companion object CREATOR : Parcelable.Creator<CustomerOffer> {
        override fun createFromParcel(parcel: Parcel): CustomerOffer {
            return CustomerOffer(parcel)
        }

        override fun newArray(size: Int): Array<CustomerOffer?> {
            return arrayOfNulls(size)
        }
    }
}

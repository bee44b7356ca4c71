/*
 * Holds one opportunity row for a vendor, client and objective. Gson fills it from JSON through
 * the SerializedName keys, Room stores it under a three-column key, and it passes between Android
 * components as a Parcelable. The Parcel constructor and writeToParcel must keep the same field
 * order, because Parcel values are read back by position.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import com.google.gson.annotations.SerializedName

@Entity(primaryKeys = ["opportunityItemId", "objective", "clientId"])
data class OpportunityItem(
    @SerializedName("filial")
    var subsidiary: String = "",
    @SerializedName("codigo_unico")
    var opportunityItemId: String = "",
    @SerializedName("codigo_vend")
    var vendorId: String = "",
    @SerializedName("codigo_cliente")
    var clientId: String = "",
    @SerializedName("tipo")
    var typeObjective: String = "",
    @SerializedName("objeto")
    var objective: String = "",
    @SerializedName("status")
    var status: String = "",
    @SerializedName("cod_fornecedor")
    var provider: String?,
    @SerializedName("meta")
    var goal: Double = 0.0
) :
    BaseModel() {

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so reordering either side
     * shifts every value. Any null string read back, including a null provider, becomes an empty
     * string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readDouble()
    ) {
    }

    /**
     * Returns only one of the three key columns, so rows that share opportunityItemId but differ
     * in objective or clientId also share a uid.
     */
    override val uid: String
        get() = opportunityItemId

    override val primaryKeys: List<String>
        get() = listOf("opportunityItemId", "objective", "clientId")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(subsidiary)
        parcel.writeString(opportunityItemId)
        parcel.writeString(vendorId)
        parcel.writeString(clientId)
        parcel.writeString(typeObjective)
        parcel.writeString(objective)
        parcel.writeString(status)
        parcel.writeString(provider)
        parcel.writeDouble(goal)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OpportunityItem> {
        override fun createFromParcel(parcel: Parcel): OpportunityItem {
            return OpportunityItem(parcel)
        }

        override fun newArray(size: Int): Array<OpportunityItem?> {
            return arrayOfNulls(size)
        }
    }
}

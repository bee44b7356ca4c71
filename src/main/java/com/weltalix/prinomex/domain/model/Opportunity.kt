/*
 * Models one opportunity record that serves three mappings at once. Gson fills it from JSON
 * through the SerializedName keys, and Room stores it with opportunityId as the primary key.
 * Parcelable lets it be passed between Android components. The parcel constructor and
 * writeToParcel must keep the same field order, and both uid and primaryKeys resolve to
 * opportunityId.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import com.google.gson.annotations.SerializedName

/**
 * Room keys rows on opportunityId alone, so two records with the same opportunityId collide on
 * insert.
 */
@Entity(primaryKeys = ["opportunityId"])
data class Opportunity(
    @SerializedName("codigo_unico")
    var opportunityId: String = "",
    @SerializedName("filial")
    var subsidiaryId: String = "",
    @SerializedName("codigo_vend")
    var vendorId: String = "",
    @SerializedName("data_inicio")
    var startDate: String = "",
    @SerializedName("data_fim")
    var endDate: String = "",
    @SerializedName("meta")
    var goal: Double = 0.0,
    @SerializedName("realizado")
    var realized: Double = 0.0,
    @SerializedName("falta")
    var lack: Double = 0.0,
    @SerializedName("ativador")
    var activator: String = "",
    @SerializedName("mecanica")
    var mechanics: String = "",
    @SerializedName("acao")
    var actions: String = "",
    @SerializedName("nome")
    var name: String = "",
    @SerializedName("descricao")
    var description: String = "",
    @SerializedName("cod_fornecedor")
    var provider: String?
) : BaseModel() {

    /**
     * Uses opportunityId as the identity required by BaseModel, so instances with equal
     * opportunityId share a uid.
     */
    override val uid: String get() = opportunityId

    /**
     * The key named here is opportunityId, the same field getUid returns.
     */
    override val primaryKeys: List<String> get() = listOf("opportunityId")

    /**
     * Reads fields in the exact order writeToParcel wrote them: five strings, three doubles, then
     * six strings. Reordering only one side shifts values into the wrong fields. Any null string,
     * including a null provider, is rebuilt as an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    /**
     * This write order is the contract the parcel constructor reads back, so add or move fields in
     * both places together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(opportunityId)
        parcel.writeString(subsidiaryId)
        parcel.writeString(vendorId)
        parcel.writeString(startDate)
        parcel.writeString(endDate)
        parcel.writeDouble(goal)
        parcel.writeDouble(realized)
        parcel.writeDouble(lack)
        parcel.writeString(activator)
        parcel.writeString(mechanics)
        parcel.writeString(actions)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(provider)
    }

    /**
     * Returning zero reports that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up CREATOR to rebuild Opportunity objects from parcels; this one hands the
     * parcel to the secondary constructor.
     */
    companion object CREATOR : Parcelable.Creator<Opportunity> {
        override fun createFromParcel(parcel: Parcel): Opportunity {
            return Opportunity(parcel)
        }

        /**
         * Returns an array of nulls of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<Opportunity?> {
            return arrayOfNulls(size)
        }
    }
}

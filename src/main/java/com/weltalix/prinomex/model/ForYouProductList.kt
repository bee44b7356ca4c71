/*
 * Describes a named product list for one subsidiary, with Gson field names for JSON mapping and
 * Parcelable support for passing it between Android components. Its code and subsidiary form the
 * composite key, declared both in the annotation and through getPrimaryKeys.
 */
package com.weltalix.prinomex.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.annotations.EntityPrimaryKeys

@EntityPrimaryKeys(primaryKeys = ["forYouProductListId", "subsidiaryId"])
data class ForYouProductList(
    @SerializedName("codigo") var forYouProductListId: String,
    @SerializedName("descricao") var description: String,
    @SerializedName("filial") var subsidiaryId: String
) : BaseModel() {
    /**
     * For code 12 and subsidiary 01 the uid is 12_01.
     */
    override val uid get() = "${forYouProductListId}_${subsidiaryId}"

    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun getPrimaryKeys(): List<String> = listOf(
        ::forYouProductListId.name,
        ::subsidiaryId.name
    )

    /**
     * The write order of code, description and subsidiary matches the constructor's reads, and a
     * null Parcel writes nothing.
     */
    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel?.apply {
            writeString(forYouProductListId)
            writeString(description)
            writeString(subsidiaryId)
        }
    }

    companion object CREATOR : Parcelable.Creator<ForYouProductList> {
        override fun createFromParcel(parcel: Parcel): ForYouProductList {
            return ForYouProductList(parcel)
        }

        override fun newArray(size: Int): Array<ForYouProductList?> {
            return arrayOfNulls(size)
        }
    }
}

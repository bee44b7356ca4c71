/*
 * Stores one product, subsidiary and family link as a Room row whose key spans all three ids. Gson
 * fills it from JSON through the serialized names, and it travels as a Parcel whose constructor
 * reads the strings in the order writeToParcel writes them.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.framework.annotations.EntityPrimaryKeys

/**
 * Both annotations list the same three key names, which also match primaryKeys below.
 */
@EntityPrimaryKeys(primaryKeys = ["productId", "subsidiaryId", "familyId"])
@Entity(primaryKeys = ["productId", "subsidiaryId", "familyId"])
data class ProductFamily(
    @SerializedName("produto")
    val productId: String,
    @SerializedName("filial")
    val subsidiaryId: String,
    @SerializedName("familia")
    val familyId: String
) : BaseModel() {


    override val primaryKeys: List<String>
        get() = listOf("productId", "subsidiaryId", "familyId")

    /**
     * Writes productId, subsidiaryId, then familyId, the order the Parcel constructor expects.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.apply {
            writeString(productId)
            writeString(subsidiaryId)
            writeString(familyId)
        }
    }

    /**
     * Underscore-joined key, e.g. product 10, subsidiary 1 and family F2 give "10_1_F2".
     */
    override val uid: String
        get() = "${productId}_${subsidiaryId}_${familyId}"

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductFamily> {
        override fun createFromParcel(parcel: Parcel): ProductFamily {
            return ProductFamily(parcel)
        }

        override fun newArray(size: Int): Array<ProductFamily?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * A null read becomes an empty string, so the non-null fields are always set.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

}

package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.framework.annotations.EntityPrimaryKeys

/**
 * The primary key has four parts, client included, and the annotation and primaryKeys must list
 * them identically.
 */
@EntityPrimaryKeys(primaryKeys = ["productId", "forYouProductListId", "subsidiaryId", "clientId"])
@Entity(primaryKeys = ["productId", "forYouProductListId", "subsidiaryId", "clientId"])
data class ProductForYouProductList(
    @SerializedName("produto")
    var productId: String,
    @SerializedName("lista")
    var forYouProductListId: String,
    @SerializedName("filial")
    var subsidiaryId : String,
    @SerializedName("cliente")
    var clientId : String
) : BaseModel (){

    override val primaryKeys: List<String>
        get() = listOf("productId", "forYouProductListId", "subsidiaryId", "clientId")

    /**
     * Like the primary key, this key includes clientId, so two rows that differ only by client
     * get distinct uids, e.g. "10_L1_1_C1" and "10_L1_1_C2".
     */
    override val uid: String
        get() = "${productId}_${forYouProductListId}_${subsidiaryId}_${clientId}"

    /**
     * Reads follow the write order: product, list, subsidiary, client; a null string becomes an
     * empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    /**
     * Changing this order without changing the parcel constructor would swap the fields on read.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.apply {
            writeString(productId)
            writeString(forYouProductListId)
            writeString(subsidiaryId)
            writeString(clientId)
        }
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable
     * instance's marshaled representation. For example, if the object will
     * include a file descriptor in the output of [.writeToParcel],
     * the return value of this method must include the
     * [.CONTENTS_FILE_DESCRIPTOR] bit.
     *
     * @return a bitmask indicating the set of special object types marshaled
     * by this Parcelable object instance.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductForYouProductList> {
        override fun createFromParcel(parcel: Parcel): ProductForYouProductList {
            return ProductForYouProductList(parcel)
        }

        override fun newArray(size: Int): Array<ProductForYouProductList?> {
            return arrayOfNulls(size)
        }
    }
}

package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.framework.annotations.EntityPrimaryKeys

/**
 * The primary key is product plus subsidiary; stock is the value being stored, not part of the
 * key.
 */
@EntityPrimaryKeys(primaryKeys = ["productId", "subsidiaryId"])
@Entity(primaryKeys = ["productId", "subsidiaryId"])
data class ProductStock(
    @SerializedName("prod")
    var productId: String,
    @SerializedName("qtEst")
    var stock: String,
    @SerializedName("fil")
    var subsidiaryId : String
) : BaseModel (){

    /**
     * The key joins product and subsidiary, so the same product in two subsidiaries gives two
     * uids, e.g. "10_1" and "10_2".
     */
    override val uid: String
        get() = "${productId}_${subsidiaryId}"

    override val primaryKeys: List<String>
        get() = listOf( "productId", "subsidiaryId")

    /**
     * Reads follow the write order product, stock, subsidiary, with null strings replaced by empty
     * strings.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    /**
     * Stock is written as the second string, between the two key fields.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.apply {
            writeString(productId)
            writeString(stock)
            writeString(subsidiaryId)
        }
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable instance's
     * marshaled representation. For example, if the object will include a
     * file descriptor in the output of [.writeToParcel], the return value of this
     * method must include the [.CONTENTS_FILE_DESCRIPTOR] bit.
     *
     * @return a bitmask indicating the set of special object types marshaled by this Parcelable
     * object instance.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductStock> {
        override fun createFromParcel(parcel: Parcel): ProductStock {
            return ProductStock(parcel)
        }

        override fun newArray(size: Int): Array<ProductStock?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Names a "for you" product list for a subsidiary, read from JSON and stored by Room under its
 * code and subsidiary. The Parcel round-trip keeps code, description and subsidiary in that order.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.framework.annotations.EntityPrimaryKeys

@EntityPrimaryKeys(
    primaryKeys = ["forYouProductListId", "subsidiaryId"]
)
@Entity(primaryKeys = ["forYouProductListId", "subsidiaryId"])
data class ForYouProductList(
    @SerializedName("codigo")
    var forYouProductListId: String,
    @SerializedName("descricao")
    var description: String,
    @SerializedName("filial")
    var subsidiaryId: String
): BaseModel() {

    /**
     * Code "L1" and subsidiary "F2" give "L1_F2". The description is not part of the uid, so
     * editing it keeps the same uid.
     */
    override val uid: String
        get() = "${forYouProductListId}_${subsidiaryId}"

    /**
     * Each missing string falls back to "". Reading in writeToParcel's order restores code,
     * description and subsidiary to the right fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override val primaryKeys: List<String>
        get() = listOf("forYouProductListId", "subsidiaryId")

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.apply {
            writeString(forYouProductListId)
            writeString(description)
            writeString(subsidiaryId)
        }
    }

    companion object CREATOR : Parcelable.Creator<ForYouProductList> {
        override fun createFromParcel(parcel: Parcel): ForYouProductList = ForYouProductList(parcel)
        override fun newArray(size: Int): Array<ForYouProductList?> = arrayOfNulls(size)
    }
}

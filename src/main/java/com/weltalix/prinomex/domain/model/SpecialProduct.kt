/*
 * Holds one special product row, mapped to JSON by Gson, stored by Room under a three-part
 * composite key, and passed between Android components as a Parcelable. Room and the
 * EntityPrimaryKeys annotation name the same key columns, and the uid and primaryKeys overrides of
 * BaseModel repeat that key. The parcel constructor and writeToParcel must handle the eight
 * strings in the same order.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable

import androidx.room.Entity
import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.framework.annotations.EntityPrimaryKeys
import com.weltalix.prinomex.utils.extensions.nonNullable

@EntityPrimaryKeys(primaryKeys = ["code", "trackCode", "product"])
@Entity(primaryKeys = ["code", "trackCode", "product"])
data class SpecialProduct(
    @SerializedName("codigo")
    val code: String,
    @SerializedName("codigo_faixa")
    val trackCode: String,
    @SerializedName("produto")
    val product: String,
    @SerializedName("ean")
    val ean: String,
    @SerializedName("familia")
    val productFamily: String,
    @SerializedName("tipo")
    val type: String,
    @SerializedName("estrategico")
    val strategicProduct: String,
    @SerializedName("comis_extra")
    val extraCommission: String,
) : BaseModel(), Parcelable {
    /**
     * Reads the eight strings in exactly the order writeToParcel writes them, so reordering either
     * side shifts every value into the wrong property; nonNullable turns each String? from
     * readString into the String the primary constructor requires.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(trackCode)
        dest.writeString(product)
        dest.writeString(ean)
        dest.writeString(productFamily)
        dest.writeString(type)
        dest.writeString(strategicProduct)
        dest.writeString(extraCommission)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Joins the three key values with underscores, for example code A, trackCode 1 and product X
     * give A_1_X.
     */
    override val uid: String get() {
        return "${code}_${trackCode}_${product}"
    }

    /**
     * These property names must stay in step with the key columns in both annotations above.
     */
    override val primaryKeys: List<String> get() {
        return listOf("code", "trackCode", "product")
    }


    companion object CREATOR : Parcelable.Creator<SpecialProduct> {
        override fun createFromParcel(parcel: Parcel): SpecialProduct {
            return SpecialProduct(parcel)
        }

        override fun newArray(size: Int): Array<SpecialProduct?> {
            return arrayOfNulls(size)
        }
    }
}

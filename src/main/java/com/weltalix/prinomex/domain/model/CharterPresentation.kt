/*
 * Holds one charter record together with its display-ready strings and passes it between Android
 * components as a Parcel. The parcel constructor reads the nested CharterData first and then eight
 * strings, in exactly the order writeToParcel writes them, so the two must change together. The
 * uid joins the charter's charterId and subsidiaryId, while primaryKeys is empty.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable

data class CharterPresentation(
    val charterData: CharterData,
    val formattedCharterCod: String,
    val formattedInstalmentLabel: String,
    val formattedExpirationDate: String,
    val formattedPaymentDate: String,
    val formattedCharterValue: String,
    val formattedCharterBalance: String,
    val formattedClientName: String,
    val formattedClientCnpj: String
) : BaseModel(), Parcelable {
    /**
     * The two ids are joined with an underscore, so charterId 12 and subsidiaryId 3 give "12_3".
     */
    override val uid: String
        get() = "${charterData.charter.charterId}_${charterData.charter.subsidiaryId}"

    override val primaryKeys: List<String> get() {
        return listOf()
    }

    /**
     * A null string read from the parcel becomes an empty string, but a null CharterData makes the
     * !! throw a NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(CharterData::class.java.classLoader)!!,
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    ) {
    }

    /**
     * If dest is null, nothing is written.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.writeParcelable(charterData, flags)
        dest?.writeString(formattedCharterCod)
        dest?.writeString(formattedInstalmentLabel)
        dest?.writeString(formattedExpirationDate)
        dest?.writeString(formattedPaymentDate)
        dest?.writeString(formattedCharterValue)
        dest?.writeString(formattedCharterBalance)
        dest?.writeString(formattedClientName)
        dest?.writeString(formattedClientCnpj)
    }

    companion object CREATOR : Parcelable.Creator<CharterPresentation> {
        override fun createFromParcel(parcel: Parcel): CharterPresentation {
            return CharterPresentation(parcel)
        }

        override fun newArray(size: Int): Array<CharterPresentation?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Describes one offer as a Room entity whose key is the pair offerId and subsidiaryId, and lets it
 * travel between Android components as a Parcelable. The Parcel constructor and writeToParcel
 * handle the same twenty fields in the same order and with matching types. Booleans go as a single
 * byte, and any nonzero byte reads back as true. uid joins the two key values. CREATOR rebuilds
 * instances through the Parcel constructor.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import com.weltalix.prinomex.framework.annotations.EntityPrimaryKeys

/**
 * This annotation, Room's key and the primaryKeys property each list the same two columns, so
 * changing one without the others leaves them disagreeing.
 */
@EntityPrimaryKeys(primaryKeys = ["offerId", "subsidiaryId"])
@Entity(primaryKeys = ["offerId", "subsidiaryId"])
data class Offer(

    var offerId: String,
    var subsidiaryId: String,
    var typeOffer: String,
    var description: String,
    var startDate: Int,
    var finalDate: Int,
    var spotlight: Boolean,
    var amountLimitPerClient: Int,
    var amountPoints: Int,
    var amountProduct: Int,
    var amountToActivate: Int,
    var valueToActivate: Double,
    var maxActivation: Int,
    var isBanner: Boolean,
    var urlBanner: String,
    var descriptionAtiv: String,
    var url: String,
    var isAutomatic: Boolean,
    val mergeImage: Boolean,
    var urlMedium: String

): BaseModel() {
    /**
     * Reads in exactly the order writeToParcel writes, so adding, removing or reordering a field
     * means changing both places. A null string read back becomes an empty string, so these
     * non-null fields never receive null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readString().orEmpty()
    )

    /**
     * Example: offerId "12" and subsidiaryId "3" give "12_3".
     */
    override val uid: String get() = "${offerId}_${subsidiaryId}"
    override val primaryKeys: List<String> get() = listOf("offerId", "subsidiaryId")

    /**
     * When parcel is null, nothing is written.
     */
    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel?.let {
            it.writeString(offerId)
            it.writeString(subsidiaryId)
            it.writeString(typeOffer)
            it.writeString(description)
            it.writeInt(startDate)
            it.writeInt(finalDate)
            // Each boolean is stored as byte 1 or 0, matching the nonzero test in the Parcel
            // constructor.
            it.writeByte(if (spotlight) 1 else 0)
            it.writeInt(amountLimitPerClient)
            it.writeInt(amountPoints)
            it.writeInt(amountProduct)
            it.writeInt(amountToActivate)
            it.writeDouble(valueToActivate)
            it.writeInt(maxActivation)
            it.writeByte(if (isBanner) 1 else 0)
            it.writeString(urlBanner)
            it.writeString(descriptionAtiv)
            it.writeString(url)
            it.writeByte(if (isAutomatic) 1 else 0)
            it.writeByte(if (mergeImage) 1 else 0)
            it.writeString(urlMedium)
        }
    }

    /**
     * Prints one "name: value" line per field, with no newline after the last.
     */
    override fun toString(): String {
        return "offerId: $offerId\n" +
                "subsidiaryId: $subsidiaryId\n" +
                "typeOffer: $typeOffer\n" +
                "description: $description\n" +
                "startDate: $startDate\n" +
                "finalDate: $finalDate\n" +
                "spotlight: $spotlight\n" +
                "amountLimitPerClient: $amountLimitPerClient\n" +
                "amountPoints: $amountPoints\n" +
                "amountProduct: $amountProduct\n" +
                "amountToActivate: $amountToActivate\n" +
                "valueToActivate: $valueToActivate\n" +
                "maxActivation: $maxActivation\n" +
                "isBanner: $isBanner\n" +
                "urlBanner: $urlBanner\n" +
                "descriptionAtiv: $descriptionAtiv\n" +
                "url: $url\n" +
                "isAutomatic: $isAutomatic\n" +
                "mergeImage: $mergeImage\n" +
                "urlMedium: $urlMedium"
    }

    /**
     * Android finds this companion by the name CREATOR when unparcelling. newArray returns an
     * array of nulls for the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<Offer> {
        override fun createFromParcel(parcel: Parcel): Offer {
            return Offer(parcel)
        }

        override fun newArray(size: Int): Array<Offer?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds three photo link base strings, each with its own fixed default, and carries them through a
 * Parcel in small, medium, large order.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.weltalix.prinomex.utils.extensions.nonNullable

data class PhotoLink(
    var smallPhotoLink: String = "http://media.example/vendor/private/fotos/small/",
    var mediumPhotoLink: String = "http://media.example/vendor/private/fotos/medium/",
    var largePhotoLink: String = "http://media.example/vendor/private/fotos/large/"
): BaseModel() {

    /**
     * Joins the three links with underscores, e.g. links a, b and c give a_b_c.
     */
    override val uid: String get() = "${smallPhotoLink}_${mediumPhotoLink}_${largePhotoLink}"
    override val primaryKeys: List<String> get() = listOf("smallPhotoLink", "mediumPhotoLink",
        "largePhotoLink"
    )

    /**
     * Reads the strings back in the order writeToParcel writes them; reordering either side would
     * swap the sizes after a round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable(),
        parcel.readString().nonNullable()
    )

    /**
     * dest is nullable, and when it is null nothing is written.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.apply {
            writeString(smallPhotoLink)
            writeString(mediumPhotoLink)
            writeString(largePhotoLink)
        }
    }

    companion object CREATOR : Parcelable.Creator<PhotoLink> {

        override fun createFromParcel(parcel: Parcel): PhotoLink {
            return PhotoLink(parcel)
        }

        override fun newArray(size: Int): Array<PhotoLink?> {
            return arrayOfNulls(size)
        }
    }
}

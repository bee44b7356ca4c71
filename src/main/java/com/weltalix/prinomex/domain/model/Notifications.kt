/*
 * Defines a notification record that Gson fills from JSON through the @SerializedName keys, that
 * Room stores in a table keyed by four columns, and that can pass between Android components as a
 * Parcelable. The parcel constructor and writeToParcel must handle the fourteen fields in the same
 * order, because a parcel is read back purely by position. The read and push flags are strings
 * that default to "N".
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.framework.annotations.EntityPrimaryKeys

/**
 * The same four property names appear here, in Room's primary key and in primaryKeys below. A row
 * is unique only by the combination, so one notificationId may repeat across subsidiaries, titles
 * or clients.
 */
@EntityPrimaryKeys(primaryKeys = ["notificationId", "subsidiaryId", "title", "clientId"])
@Entity(primaryKeys = ["notificationId", "subsidiaryId", "title", "clientId"])
data class Notifications(
    @SerializedName("notification_id")
    var notificationId: Int = 0,
    @SerializedName("titulo")
    var title: String = "",
    @SerializedName("corpo")
    var message: String = "",
    @SerializedName("cliente")
    var clientId: String = "",
    @SerializedName("filial")
    var subsidiaryId: String = "",
    @SerializedName("destino")
    var clickAction: String? = "",
    @SerializedName("oferta")
    var offerId: String? = "",
    @SerializedName("grupo")
    var groupId: String? = "",
    @SerializedName("subgrupo")
    var subGroupId: String? = "",
    @SerializedName("produtos")
    var productList: String? = "",
    @SerializedName("lido")
    var read: String = "N",
    @SerializedName("push")
    var push: String = "N",
    @SerializedName("imageUrl")
    var imageUrl: String? = "",
    @SerializedName("url")
    var url: String? = ""
) : BaseModel() {

    /**
     * Reads the fields in exactly the order writeToParcel writes them. orEmpty turns a null string
     * from the parcel into "", so a nullable field written as null comes back as an empty string.
     */
    constructor(parcel: Parcel) : this() {
        notificationId = parcel.readInt()
        title = parcel.readString().orEmpty()
        message = parcel.readString().orEmpty()
        clientId = parcel.readString().orEmpty()
        subsidiaryId = parcel.readString().orEmpty()
        clickAction = parcel.readString().orEmpty()
        offerId = parcel.readString().orEmpty()
        groupId = parcel.readString().orEmpty()
        subGroupId = parcel.readString().orEmpty()
        productList = parcel.readString().orEmpty()
        read = parcel.readString().orEmpty()
        push = parcel.readString().orEmpty()
        imageUrl = parcel.readString().orEmpty()
        url = parcel.readString().orEmpty()
    }

    /**
     * Joins the four key fields with underscores; for example, notificationId 7, subsidiaryId
     * "01", title "Promo" and clientId "C9" give "7_01_Promo_C9".
     */
    override val uid: String get() = "${notificationId}_${subsidiaryId}_${title}_${clientId}"

    override val primaryKeys: List<String> get() =
        listOf("notificationId", "subsidiaryId", "title", "clientId")

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        if (dest != null) {
            dest.writeInt(notificationId)
            dest.writeString(title)
            dest.writeString(message)
            dest.writeString(clientId)
            dest.writeString(subsidiaryId)
            dest.writeString(clickAction)
            dest.writeString(offerId)
            dest.writeString(groupId)
            dest.writeString(subGroupId)
            dest.writeString(productList)
            dest.writeString(read)
            dest.writeString(push)
            dest.writeString(imageUrl)
            dest.writeString(url)
        }
    }

    companion object CREATOR : Parcelable.Creator<Notifications> {
        override fun createFromParcel(parcel: Parcel): Notifications {
            return Notifications(parcel)
        }

        override fun newArray(size: Int): Array<Notifications?> {
            return arrayOfNulls(size)
        }
    }
}

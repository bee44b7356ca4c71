/*
 * ClientData pairs a Client with display-ready strings, purchase flags and credit limit data, and
 * moves across Android Parcels. writeToParcel writes the fields in a fixed order, and the
 * secondary constructor, reached through CREATOR, reads them back in that same order. Adding or
 * reordering a field means changing both in the same position. uid and primaryKeys identify a
 * record by the wrapped client's clientId.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable

/**
 * As a data class, equals and hashCode use every constructor property, so changing a var property
 * such as client or clientHasOpenOrder changes its hash.
 */
data class ClientData(
    var client: Client,
    val formattedClientIdentification: String,
    val isBestDay: Boolean,
    val clientHasOrderToday: Boolean,
    var clientHasOpenOrder: Boolean,
    val clientHasBilledOrdersInTheLast15Days: Boolean,
    val clientHasBilledOrdersInTheLast30Days: Boolean,
    val clientLastPurchaseDate: String?,
    val clientLastPurchaseValue: Double?,
    val formattedCnpj: String,
    val completeAddress: String,
    val formattedLastPurchase: String,
    var formattedCreditLimitValue: String,
    var formattedCreditLimitAvailable: String,
    val formattedPhoneNumber: String,
    val openChartersValue: Double,
    val formattedIdentificationWithCreditLimitAvailable: String,
    val creditLimitData: CreditLimitData
) : BaseModel() {

    // Reads fields in the same order writeToParcel writes them
    constructor(parcel: Parcel) : this(
        client = parcel.readParcelable(Client::class.java.classLoader)!!,
        formattedClientIdentification = parcel.readString() ?: "",
        isBestDay = parcel.readByte() != 0.toByte(),
        clientHasOrderToday = parcel.readByte() != 0.toByte(),
        clientHasOpenOrder = parcel.readByte() != 0.toByte(),
        clientHasBilledOrdersInTheLast15Days = parcel.readByte() != 0.toByte(),
        clientHasBilledOrdersInTheLast30Days = parcel.readByte() != 0.toByte(),
        clientLastPurchaseDate = parcel.readString(),
        clientLastPurchaseValue = parcel.readValue(Double::class.java.classLoader) as? Double,
        formattedCnpj = parcel.readString() ?: "",
        completeAddress = parcel.readString() ?: "",
        formattedLastPurchase = parcel.readString() ?: "",
        formattedCreditLimitValue = parcel.readString() ?: "",
        formattedCreditLimitAvailable = parcel.readString() ?: "",
        formattedPhoneNumber = parcel.readString() ?: "",
        openChartersValue = parcel.readDouble(),
        formattedIdentificationWithCreditLimitAvailable = parcel.readString() ?: "",
        creditLimitData = parcel.readParcelable(CreditLimitData::class.java.classLoader)!!
    )

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        // A null destination writes nothing.
        dest?.let {
            // The nested parcelable is read back with Client's class loader, and the reader's
            // non-null assertion throws if this slot held null.
            it.writeParcelable(client, flags)
            it.writeString(formattedClientIdentification)
            // Each Boolean takes one byte, and the reader treats any nonzero byte as true.
            it.writeByte(if (isBestDay) 1 else 0)
            it.writeByte(if (clientHasOrderToday) 1 else 0)
            it.writeByte(if (clientHasOpenOrder) 1 else 0)
            it.writeByte(if (clientHasBilledOrdersInTheLast15Days) 1 else 0)
            it.writeByte(if (clientHasBilledOrdersInTheLast30Days) 1 else 0)
            it.writeString(clientLastPurchaseDate)
            // writeValue tags the type, so a null purchase value survives the trip: readValue
            // returns null and the safe cast keeps it.
            it.writeValue(clientLastPurchaseValue)
            it.writeString(formattedCnpj)
            it.writeString(completeAddress)
            it.writeString(formattedLastPurchase)
            it.writeString(formattedCreditLimitValue)
            it.writeString(formattedCreditLimitAvailable)
            it.writeString(formattedPhoneNumber)
            // A primitive double, so the reader uses readDouble with no null handling.
            it.writeDouble(openChartersValue)
            it.writeString(formattedIdentificationWithCreditLimitAvailable)
            it.writeParcelable(creditLimitData, flags)
        }
    }

    /**
     * 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override val uid: String get() {
        return client.clientId
    }

    override val primaryKeys: List<String> get() {
        // The key name matches the client property that uid returns.
        return listOf("clientId")
    }

    companion object CREATOR : Parcelable.Creator<ClientData> {
        override fun createFromParcel(parcel: Parcel): ClientData {
            return ClientData(parcel)
        }

        /**
         * Returns an array of size nulls, which the Parcelable machinery fills.
         */
        override fun newArray(size: Int): Array<ClientData?> {
            return arrayOfNulls(size)
        }
    }

}

/*
 * Holds one client record that Room stores in a table keyed by clientId and Gson fills from JSON.
 * The JSON keys differ from the Kotlin property names. The record can also be passed through an
 * Android Parcel: writeToParcel and the Parcel constructor must list the fields in the same order
 * and with the same types, because a Parcel keeps no field names. BaseModel exposes the key
 * through uid and primaryKeys, which both point at clientId.
 */
package com.weltalix.prinomex.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.framework.annotations.EntityPrimaryKeys

/**
 * Both annotations name the same key column, and primaryKeys below repeats it, so renaming
 * clientId means changing all three strings together.
 */
@EntityPrimaryKeys(arrayOf("clientId"))
@Entity(primaryKeys = ["clientId"])
data class Client(
        @SerializedName("cliente")
        var clientId: String,

        @SerializedName("nome")
        var businessName: String,

        @SerializedName("cnpj")
        var cnpj: String,

        @SerializedName("endereco")
        var address: String,

        @SerializedName("bairro")
        var neighborhood: String,

        @SerializedName("municipio")
        var city: String?,

        @SerializedName("estado")
        var state: String,

        @SerializedName("cep")
        var zip: String,

        @SerializedName("situacaoCliente")
        var situation: String,

        @SerializedName("limiteCredito")
        var creditLimit: Double,

        @SerializedName("saldoLimiteCredito")
        var availableCredit: Double,

        @SerializedName("percentualToleranciaSaldoCredito")
        var percentageCreditTolerance: Double,

        @SerializedName("nomeFantasia")
        var fantasyName: String,

        @SerializedName("inscricao")
        var inscription: String,

        @SerializedName("vendedor")
        var userId: String,

        @SerializedName("risco")
        var risk: Char,

        @SerializedName("tipo")
        var type: Char,

        @SerializedName("telefone")
        var phone: String,

        @SerializedName("celular")
        var cellphone: String,

        @SerializedName("contato")
        var contactName: String,

        @SerializedName("grupo")
        var groupId: String,

        @SerializedName("tabelaPreco")
        var priceTableId: String,

        @SerializedName("DescricaotabelaPreco")
        var priceTableDescription: String,

        var timeStamp: String?,

        @SerializedName("sequencialAtendimento")
        var attendanceSequential: Int,

        @SerializedName("diaMelhorCompra")
        var bestDayToBuy: String,

        var selected: Boolean,

        @SerializedName("formaPagamentoPadrao")
        var defaultPaymentFormId: String,

        @SerializedName("condicaoPagamentoPadrao")
        var defaultPaymentConditionId: String,

        @SerializedName("previsaoEntrega")
        var deliveryPrediction: Int,

        @SerializedName("DataUltimaCompra")
        var dateLastPurchase: String,

        @SerializedName("valorUltimaCompra")
        var valueLastPurchase: String


) : BaseModel() {

    // Gives BaseModel the value of the record's single key column.
    override val uid: String
        get() = clientId

    // Lists the key column by property name, not by its JSON name "cliente".
    override val primaryKeys: List<String>
        get() = listOf("clientId")

    // Reads values back in the exact order writeToParcel wrote them. Nullable strings come back as
    // empty strings, so a client with city = null returns with city = "". Any field added to the
    // class must be added at the same position here and in writeToParcel, or every later value is
    // read from the wrong slot.
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readInt().toChar(),
            parcel.readInt().toChar(),
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readInt(),
            parcel.readString() ?: "",
            parcel.readByte() != 0.toByte(),
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readInt(),
            parcel.readString() ?: "",
            parcel.readString() ?: ""
    )

    // The order here is the wire layout: 9 strings, 3 doubles, 3 strings, 2 chars, 7 strings, an
    // int, a string, a byte, 2 strings, an int, and 2 strings.
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        // When dest is null, nothing is written and no error is raised.
        dest?.let { parcel ->
            parcel.writeString(clientId)
            parcel.writeString(businessName)
            parcel.writeString(cnpj)
            parcel.writeString(address)
            parcel.writeString(neighborhood)
            // city is the only nullable field in this first group of strings, so a null may be
            // written here. The constructor turns it into "" when reading.
            parcel.writeString(city)
            parcel.writeString(state)
            parcel.writeString(zip)
            parcel.writeString(situation)
            parcel.writeDouble(creditLimit)
            parcel.writeDouble(availableCredit)
            parcel.writeDouble(percentageCreditTolerance)
            parcel.writeString(fantasyName)
            parcel.writeString(inscription)
            parcel.writeString(userId)
            // Chars are stored as their int codes and restored with toChar. For example, 'A' is
            // written as 65 and read back as 'A'.
            parcel.writeInt(risk.toInt())
            parcel.writeInt(type.toInt())
            parcel.writeString(phone)
            parcel.writeString(cellphone)
            parcel.writeString(contactName)
            parcel.writeString(groupId)
            parcel.writeString(priceTableId)
            parcel.writeString(priceTableDescription)
            // timeStamp has no SerializedName, so Gson matches it by the key "timeStamp". It may
            // be null and, like city, comes back as "".
            parcel.writeString(timeStamp)
            parcel.writeInt(attendanceSequential)
            parcel.writeString(bestDayToBuy)
            // The Boolean is stored as one byte. The constructor treats any nonzero byte as true.
            parcel.writeByte(if (selected) 1 else 0)
            parcel.writeString(defaultPaymentFormId)
            parcel.writeString(defaultPaymentConditionId)
            parcel.writeInt(deliveryPrediction)
            parcel.writeString(dateLastPurchase)
            parcel.writeString(valueLastPurchase)

        }

    }

    // Builds a multi-line, brace-wrapped listing with one "name: value" line per property, in
    // declaration order. Null city or timeStamp print as "null".
    override fun toString(): String {
        return "{\nclientId: $clientId\nbusinessName: $businessName\ncnpj: $cnpj\naddress: $address" +
                "\nneighborhood: $neighborhood\ncity: $city\nstate: $state\nzip: $zip\nsituation: $situation" +
                "\ncreditLimit: $creditLimit\navailableCredit: $availableCredit" +
                "\npercentageCreditTolerance: $percentageCreditTolerance\nfantasyName: $fantasyName" +
                "\ninscription: $inscription\nuserId: $userId\nrisk: $risk\ntype: $type\nphone: $phone" +
                "\ncellphone: $cellphone\ncontactName: $contactName\ngroupId: $groupId" +
                "\npriceTableId: $priceTableId\npriceTableDescription: $priceTableDescription" +
                "\ntimeStamp: $timeStamp\nattendanceSequential: $attendanceSequential" +
                "\nbestDayToBuy: $bestDayToBuy\nselected: $selected" +
                "\ndefaultPaymentFormId: $defaultPaymentFormId" +
                "\ndefaultPaymentConditionId: $defaultPaymentConditionId" +
                "\ndeliveryPrediction: $deliveryPrediction\ndateLastPurchase: $dateLastPurchase" +
                "\nvalueLastPurchase: $valueLastPurchase\n}\n"
    }

    // The Android Parcelable system finds this companion object by the name CREATOR to rebuild
    // Client instances from a Parcel.
    companion object CREATOR : Parcelable.Creator<Client> {
        override fun createFromParcel(parcel: Parcel): Client {
            return Client(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null; the caller fills it.
         */
        override fun newArray(size: Int): Array<Client?> {
            return arrayOfNulls(size)
        }
    }
}

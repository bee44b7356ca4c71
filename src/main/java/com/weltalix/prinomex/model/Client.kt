/*
 * Holds one client record as read from JSON through Gson, whose SerializedName keys map each wire
 * field onto a property, while timeStamp and selected, having no key, bind under their own
 * property names. The same record also moves between Android components as a Parcelable.
 * writeToParcel writes every property in constructor order, and the secondary constructor reads
 * them back in that same order, so the two lists must change together. The companion CREATOR is
 * what the Parcelable contract uses to rebuild instances from a Parcel and to allocate arrays. uid
 * and getPrimaryKeys both report clientId as the record's key.
 */
package com.weltalix.prinomex.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.annotations.EntityPrimaryKeys

/**
 * The key listed in this annotation must stay in step with getPrimaryKeys and uid, which both
 * use clientId.
 */
@EntityPrimaryKeys(primaryKeys = ["clientId"])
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
): BaseModel() {

    // Returns clientId unchanged, so two clients sharing a clientId report the same uid even when
    // other fields differ; data class equality, by contrast, compares every constructor property,
    // selected included.
    override val uid: String get() {
        return clientId
    }

    // Builds a fresh one-item list naming the property, matching the key in the class annotation;
    // renaming clientId requires changing this string too.
    override fun getPrimaryKeys(): List<String> {
        return listOf("clientId")
    }

    // Reads values by position, mirroring writeToParcel one for one; a single skipped or reordered
    // read shifts every later value, for example making readDouble consume bytes that were written
    // as a string. Any null string read back becomes an empty string, including the nullable city
    // and timeStamp, so a null there does not survive the round trip.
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
    ) {
    }

    // With a null parcel every safe call is skipped and nothing is written; flags is not
    // consulted.
    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel?.writeString(clientId)
        parcel?.writeString(businessName)
        parcel?.writeString(cnpj)
        parcel?.writeString(address)
        parcel?.writeString(neighborhood)
        // city may be null here; writeString accepts null, and the constructor turns it into "" on
        // read.
        parcel?.writeString(city)
        parcel?.writeString(state)
        parcel?.writeString(zip)
        parcel?.writeString(situation)
        parcel?.writeDouble(creditLimit)
        parcel?.writeDouble(availableCredit)
        parcel?.writeDouble(percentageCreditTolerance)
        parcel?.writeString(fantasyName)
        parcel?.writeString(inscription)
        parcel?.writeString(userId)
        // Each Char is written as its integer code, e.g. 'A' as 65, and the constructor turns 65
        // back into 'A' with toChar.
        parcel?.writeInt(risk.toInt())
        parcel?.writeInt(type.toInt())
        parcel?.writeString(phone)
        parcel?.writeString(cellphone)
        parcel?.writeString(contactName)
        parcel?.writeString(groupId)
        parcel?.writeString(priceTableId)
        parcel?.writeString(priceTableDescription)
        parcel?.writeString(timeStamp)
        parcel?.writeInt(attendanceSequential)
        parcel?.writeString(bestDayToBuy)
        // The flag is stored as one byte, 1 for true and 0 for false; reading treats any nonzero
        // byte as true.
        parcel?.writeByte(if (selected) 1 else 0)
        parcel?.writeString(defaultPaymentFormId)
        parcel?.writeString(defaultPaymentConditionId)
        parcel?.writeInt(deliveryPrediction)
        parcel?.writeString(dateLastPurchase)
        parcel?.writeString(valueLastPurchase)
    }

    // Produces one "name: value" line per property between braces, with a trailing newline; a null
    // city or timeStamp appears as the text null.
    override fun toString(): String {
        return "{\n" +
                "clientId: $clientId\n" +
                "businessName: $businessName\n" +
                "cnpj: $cnpj\n" +
                "address: $address\n" +
                "neighborhood: $neighborhood\n" +
                "city: $city\n" +
                "state: $state\n" +
                "zip: $zip\n" +
                "situation: $situation\n" +
                "creditLimit: $creditLimit\n" +
                "availableCredit: $availableCredit\n" +
                "percentageCreditTolerance: $percentageCreditTolerance\n" +
                "fantasyName: $fantasyName\n" +
                "inscription: $inscription\n" +
                "userId: $userId\n" +
                "risk: $risk\n" +
                "type: $type\n" +
                "phone: $phone\n" +
                "cellphone: $cellphone\n" +
                "contactName: $contactName\n" +
                "groupId: $groupId\n" +
                "priceTableId: $priceTableId\n" +
                "priceTableDescription: $priceTableDescription\n" +
                "timeStamp: $timeStamp\n" +
                "attendanceSequential: $attendanceSequential\n" +
                "bestDayToBuy: $bestDayToBuy\n" +
                "selected: $selected\n" +
                "defaultPaymentFormId: $defaultPaymentFormId\n" +
                "defaultPaymentConditionId: $defaultPaymentConditionId\n" +
                "deliveryPrediction: $deliveryPrediction\n" +
                "dateLastPurchase: $dateLastPurchase\n" +
                "valueLastPurchase: $valueLastPurchase\n"+
                "}\n"
    }

    // Named CREATOR so the Parcelable machinery finds it as a static field on Client;
    // createFromParcel delegates entirely to the parcel constructor.
    companion object CREATOR : Parcelable.Creator<Client> {
        override fun createFromParcel(parcel: Parcel): Client {
            return Client(parcel)
        }

        /**
         * Returns an array of the requested length with every slot null.
         */
        override fun newArray(size: Int): Array<Client?> {
            return arrayOfNulls(size)
        }
    }
}

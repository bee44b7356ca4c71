/*
 * Holds one client record as returned by the remote API, mapping its Portuguese JSON keys onto
 * English property names so Gson can fill the object in one pass. Nested payment conditions,
 * payment forms and seller links are read straight into domain model lists, while last purchase
 * date and value stay as raw strings. The type also overrides toString to print every property
 * with its label.
 */
package com.weltalix.prinomex.data.remote.response.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.domain.model.ClientPaymentCondition
import com.weltalix.prinomex.domain.model.ClientPaymentForm
import com.weltalix.prinomex.domain.model.UserClient

/**
 * Gson matches each SerializedName key case-sensitively, so keys such as "DescricaotabelaPreco",
 * "DataUltimaCompra" and "condicaopagamento" must keep their exact casing. Only city and timeStamp
 * are declared nullable. The selected property has no SerializedName, so its JSON key is its own
 * name, and its Expose setting takes effect only in a Gson instance configured to honor Expose
 * annotations. Gson reads risk and type, both Char, from a one-character JSON string.
 */
data class ResponseClientValue(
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
    @SerializedName("timestamp")
    var timeStamp: String?,
    @SerializedName("sequencialAtendimento")
    var attendanceSequential: Int,
    @SerializedName("diaMelhorCompra")
    var bestDayToBuy: String,
    @Expose(serialize = false)
    var selected: Boolean,
    @SerializedName("formaPagamentoPadrao")
    var defaultPaymentFormId: String,
    @SerializedName("condicaoPagamentoPadrao")
    var defaultPaymentConditionId: String,
    @SerializedName("condicaopagamento")
    var clientPaymentCondition: List<ClientPaymentCondition>,
    @SerializedName("formapagamento")
    var clientPaymentForm: List<ClientPaymentForm>,
    @SerializedName("previsaoEntrega")
    var deliveryPrevision: Int,
    @SerializedName("DataUltimaCompra")
    var dateLastPurchase: String,
    @SerializedName("valorUltimaCompra")
    var valueLastPurchase: String,
    @SerializedName("vend")
    var userClientList: List<UserClient>
) {
    // Takes the place of the data class's generated toString and wraps each non-null String
    // property in single quotes.
    override fun toString(): String {
        // Nullable city and timeStamp, numbers, chars and lists stay unquoted, so a null city
        // prints as city=null rather than city='null'. For clientId "001" and a null city the text
        // begins ResponseClientValue(clientId='001', and later shows city=null. Lists print
        // through List.toString, which puts each element's own toString inside square brackets.
        return "ResponseClientValue(clientId='$clientId', businessName='$businessName', cnpj='$cnpj', " +
            "address='$address', neighborhood='$neighborhood', city=$city, state='$state', zip='$zip', " +
            "situation='$situation', creditLimit=$creditLimit, availableCredit=$availableCredit, " +
            "percentageCreditTolerance=$percentageCreditTolerance, fantasyName='$fantasyName', " +
            "inscription='$inscription', userId='$userId', risk=$risk, type=$type, phone='$phone', " +
            "cellphone='$cellphone', contactName='$contactName', groupId='$groupId', " +
            "priceTableId='$priceTableId', priceTableDescription='$priceTableDescription', " +
            "timeStamp=$timeStamp, attendanceSequential=$attendanceSequential, bestDayToBuy='$bestDayToBuy', " +
            "selected=$selected, defaultPaymentFormId='$defaultPaymentFormId', " +
            "defaultPaymentConditionId='$defaultPaymentConditionId', " +
            "clientPaymentCondition=$clientPaymentCondition, clientPaymentForm=$clientPaymentForm, " +
            "deliveryPrevision=$deliveryPrevision, dateLastPurchase='$dateLastPurchase', " +
            "valueLastPurchase='$valueLastPurchase', userClientList=$userClientList)"
    }
}

/*
 * Holds one client record read from a web service response, with each property filled by Gson from
 * the JSON key named in its SerializedName annotation. Besides flat fields for address, credit and
 * contact data, it carries nested lists of payment conditions, payment forms and linked users that
 * Gson builds element by element. All properties are mutable, so a parsed record can be changed in
 * place after reading.
 */
package com.weltalix.prinomex.model.webservice.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.model.ClientPaymentCondition
import com.weltalix.prinomex.model.ClientPaymentForm
import com.weltalix.prinomex.model.UserClient

/**
 * Gson fills these fields without running Kotlin's null checks, so a key absent from the JSON
 * leaves its property null, zero or false whatever its declared type. risk and type are read from
 * one-character strings, and Gson rejects any other length. selected has no SerializedName, so its
 * key is its own name, and its Expose setting applies only when Gson is configured to honour
 * Expose.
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

)

/*
 * Holds the whole payload of one full synchronization call as a single object that Gson builds
 * from the JSON reply. Each property binds to the key in its SerializedName annotation, not to the
 * Kotlin name, so renaming a property is harmless but changing an annotation string breaks the
 * mapping. Most lists hold model types directly. Clients, offers, orders and products arrive as
 * ResponseClientValue, ResponseOfferValue, ResponseOrderValue and ResponseProductValue instead.
 * The status flag travels in the same reply as the data lists.
 */
package com.weltalix.prinomex.model.webservice.response

import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.model.AppParams
import com.weltalix.prinomex.model.Charter
import com.weltalix.prinomex.model.CustomerOffer
import com.weltalix.prinomex.model.Escalated
import com.weltalix.prinomex.model.EscalatedProduct
import com.weltalix.prinomex.model.EscalatedRangeProduct
import com.weltalix.prinomex.model.ForYouProductList
import com.weltalix.prinomex.model.Group
import com.weltalix.prinomex.model.OfferCategory
import com.weltalix.prinomex.model.PaymentCondition
import com.weltalix.prinomex.model.PaymentForm
import com.weltalix.prinomex.model.PriceTable
import com.weltalix.prinomex.model.PriceTableClient
import com.weltalix.prinomex.model.PriceTableProduct
import com.weltalix.prinomex.model.ProductException
import com.weltalix.prinomex.model.ProductFamily
import com.weltalix.prinomex.model.ProductForYouProductList
import com.weltalix.prinomex.model.ProductStock
import com.weltalix.prinomex.model.RestrictedMix
import com.weltalix.prinomex.model.RestrictedMixClient
import com.weltalix.prinomex.model.SimilarProduct
import com.weltalix.prinomex.model.SubGroup
import com.weltalix.prinomex.model.Subsidiary

/**
 * Gson fills these properties by reflection rather than through this constructor, so Kotlin's
 * non-null checks never run on them. A key missing from the JSON therefore leaves its list null
 * despite the declared type. A key sent with an empty array gives an empty list. Only
 * productStockList and productExceptionList are var, so they alone can be replaced after parsing.
 * As a data class it also gets equals, hashCode, copy and componentN functions, which follow this
 * constructor's parameter order, so reordering parameters changes any destructuring that relies on
 * it.
 */
data class FullSyncResponse(
    @SerializedName("parametro") val appParams: List<AppParams>,
    @SerializedName("produtoFamilia") val productFamilies: List<ProductFamily>,
    @SerializedName("produtoSimilar") val similarProducts: List<SimilarProduct>,
    @SerializedName("mixRestritoCliente") val restrictedMixClients: List<RestrictedMixClient>,
    @SerializedName("item_tabela_preco") val priceTableProducts: List<PriceTableProduct>,
    @SerializedName("item_lista_magica") val productForYouProductList: List<ProductForYouProductList>,
    @SerializedName("tabela_preco") val priceTables: List<PriceTable>,
    @SerializedName("lista_magica") val forYouProductLists: List<ForYouProductList>,
    @SerializedName("tabela_cliente") val clientTablePriceTableClients: List<PriceTableClient>,
    @SerializedName("cliente") val clientList: List<ResponseClientValue>,
    @SerializedName("mixRestrito") val restrictedMixes: List<RestrictedMix>,
    @SerializedName("condicaopagamento") val paymentConditions: List<PaymentCondition>,
    @SerializedName("formapagamento") val paymentForms: List<PaymentForm>,
    @SerializedName("titulo") val charters: List<Charter>,
    @SerializedName("campanha") val offers: List<ResponseOfferValue>,
    @SerializedName("campanha_cliente") val customerOffers: List<CustomerOffer>,
    @SerializedName("pedido_cadastrado") val orders: List<ResponseOrderValue>,
    @SerializedName("ofertaGrupo") val offerCategories: List<OfferCategory>,
    @SerializedName("subgrupo") val subGroups: List<SubGroup>,
    @SerializedName("grupo") val groups: List<Group>,
    @SerializedName("escalonado") val escalateds: List<Escalated>,
    @SerializedName("faixa_escalonado") val escalatedRanges: List<EscalatedRangeProduct>,
    @SerializedName("produto_escalonado") val escalatedProducts: List<EscalatedProduct>,
    @SerializedName("produto") val products: List<ResponseProductValue>,
    @SerializedName("empresa") val subsidiaries: List<Subsidiary>,
    @SerializedName("produtoEstoque") var productStockList: List<ProductStock>,
    @SerializedName("restricao_produto_cliente") var productExceptionList: List<ProductException>,
    @SerializedName("status") val status: Boolean
)

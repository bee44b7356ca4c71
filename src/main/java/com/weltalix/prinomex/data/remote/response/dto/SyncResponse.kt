/*
 * Holds the full payload of one sync call, read from JSON by Gson, which matches each key in
 * @SerializedName to one property. Most lists are parsed straight into domain model types.
 * Clients, offers, orders and products are parsed into Response*Value types from this package
 * instead. The object only carries data; it has no methods of its own beyond what a data class
 * provides, so callers read the lists and the status flag after parsing.
 */
package com.weltalix.prinomex.data.remote.response.dto

import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.domain.model.AppParams
import com.weltalix.prinomex.domain.model.Charter
import com.weltalix.prinomex.domain.model.CustomerOffer
import com.weltalix.prinomex.domain.model.Escalated
import com.weltalix.prinomex.domain.model.EscalatedProduct
import com.weltalix.prinomex.domain.model.EscalatedRangeProduct
import com.weltalix.prinomex.domain.model.ForYouProductList
import com.weltalix.prinomex.domain.model.Group
import com.weltalix.prinomex.domain.model.GroupStore
import com.weltalix.prinomex.domain.model.OfferCategory
import com.weltalix.prinomex.domain.model.PaymentCondition
import com.weltalix.prinomex.domain.model.PaymentForm
import com.weltalix.prinomex.domain.model.PriceTable
import com.weltalix.prinomex.domain.model.PriceTableClient
import com.weltalix.prinomex.domain.model.PriceTableProduct
import com.weltalix.prinomex.domain.model.ProductEntryAndExit
import com.weltalix.prinomex.domain.model.ProductException
import com.weltalix.prinomex.domain.model.ProductFamily
import com.weltalix.prinomex.domain.model.ProductForYouProductList
import com.weltalix.prinomex.domain.model.ProductStock
import com.weltalix.prinomex.domain.model.ProductStore
import com.weltalix.prinomex.domain.model.RestrictedMix
import com.weltalix.prinomex.domain.model.RestrictedMixClient
import com.weltalix.prinomex.domain.model.SimilarProduct
import com.weltalix.prinomex.domain.model.SubGroup
import com.weltalix.prinomex.domain.model.SubGroupStore
import com.weltalix.prinomex.domain.model.Subsidiary

/**
 * For a class without a no-argument constructor, Gson builds the object without running this
 * constructor. A key absent from the JSON therefore leaves its list null even though the type is
 * non-null, and leaves status false. Every list field is a List, so an empty JSON array yields an
 * empty list. The last six lists are var and can be replaced after parsing; the rest are val.
 * Because it is a data class, equals, hashCode and copy cover all 32 properties.
 */
data class SyncResponse(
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
    @SerializedName("produto")val products: List<ResponseProductValue>,
    @SerializedName("empresa") val subsidiaries: List<Subsidiary>,
    @SerializedName("produtoEstoque") var productStockList: List<ProductStock>,
    @SerializedName("restricao_produto_cliente") var productExceptionList: List<ProductException>,
    @SerializedName("produto_entrada_saida") var productEntryAndExitList: List<ProductEntryAndExit>,
    @SerializedName("loja_grupo") var groupStoreList: List<GroupStore>,
    @SerializedName("loja_subgrupo") var subGroupStoreList: List<SubGroupStore>,
    @SerializedName("loja_produto") var productStoreList: List<ProductStore>,
    @SerializedName("status") val status: Boolean
)

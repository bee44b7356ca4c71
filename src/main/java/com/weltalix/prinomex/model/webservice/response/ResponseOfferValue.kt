/*
 * Holds one offer entry from a web service response, with each property filled by Gson from the
 * JSON key named in its @SerializedName annotation. The entry carries flags, counts, activation
 * thresholds, URLs and two nested lists of offer products, which are the activator products and
 * the bonus products.
 */
package com.weltalix.prinomex.model.webservice.response

import com.google.gson.annotations.SerializedName
import com.weltalix.prinomex.model.OfferActivatorProduct
import com.weltalix.prinomex.model.OfferBonusProduct

/**
 * Gson does not call this constructor, so a key missing from the JSON can leave a non-null
 * property as null, zero or false. The two dates stay as raw Int values and are not parsed here.
 * Only mergeImage and urlMedium are read-only after creation.
 */
data class ResponseOfferValue(

        @SerializedName("codigo")
        var offerId: String,

        @SerializedName("filial")
        var subsidiaryId: String,

        @SerializedName("tipoCampanha")
        var typeOffer: String,

        @SerializedName("descricao")
        var description: String,

        @SerializedName("dataInicio")
        var startDate: Int,

        @SerializedName("dataFinal")
        var finalDate: Int,

        @SerializedName("destaque")
        var spotlight: Boolean,

        @SerializedName("quantLimite")
        var amountLimit: Int,

        @SerializedName("quantPontos")
        var amountPoints: Int,

        @SerializedName("quantProduto")
        var amountProduct: Int,

        @SerializedName("quantParaAtivar")
        var amountToActivate: Int,

        @SerializedName("valorParaAtivar")
        var valueToActivate: Double,

        @SerializedName("maximaAtivacao")
        var maxActivation: Double,

        @SerializedName("isBanner")
        var isBanner: Boolean,

        @SerializedName("urlBanner")
        var urlBanner: String,

        @SerializedName("descricaoAtiv")
        var descriptionAtiv: String,

        @SerializedName("url")
        var url: String,

        @SerializedName("produtoBonificado")
        var bonusProduct: List<OfferBonusProduct>,

        @SerializedName("produtoAtivador")
        var offerActivatorProduct: List<OfferActivatorProduct>,

        @SerializedName("isAutomatica")
        var isAutomatic: Boolean,

        @SerializedName("mesclarImagem")
        val mergeImage: Boolean,

        @SerializedName("url_medium")
        val urlMedium: String

)

/*
 * Flattens one offer response into three shared lists: the converted Offer goes into one, and its
 * activator and bonus products into the others, so running it once per response gathers every
 * offer's pieces.
 */
package com.weltalix.prinomex.business.corebusiness.sync

import com.weltalix.prinomex.data.remote.mapper.ConverterOffer
import com.weltalix.prinomex.data.remote.response.dto.ResponseOfferValue
import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.domain.model.OfferActivatorProduct
import com.weltalix.prinomex.domain.model.OfferBonusProduct

internal class OfferForEachAction(
    private val responseOfferValue: ResponseOfferValue,
    private val outer: SaveDataSyncUseCase,
    private val offerList: ArrayList<Offer>,
    private val activatorsList: ArrayList<OfferActivatorProduct>,
    private val bonusList: ArrayList<OfferBonusProduct>
) :
() -> Unit {
    override fun invoke(): Unit {
        offerList.add(ConverterOffer.fromResponseOfferValue(responseOfferValue))
        // Products are appended in response order, with no duplicate check across offers.
        activatorsList.addAll(responseOfferValue.offerActivatorProduct)
        bonusList.addAll(responseOfferValue.bonusProduct)
    }
}

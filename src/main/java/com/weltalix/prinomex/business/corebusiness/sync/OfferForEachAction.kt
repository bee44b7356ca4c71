package com.weltalix.prinomex.business.corebusiness.sync

import com.weltalix.prinomex.data.remote.mapper.ConverterOffer
import com.weltalix.prinomex.data.remote.response.dto.ResponseOfferValue

/**
 * Each invoke appends one converted offer plus all its activator and bonus products to the shared
 * lists, so running it twice for the same value duplicates entries.
 */
internal class OfferForEachAction(
    private val responseOfferValue: ResponseOfferValue,
    private val outer: SaveDataSyncUseCaseExecute,
    private val offerList: ArrayList<OfferDto?>,
    private val activatorsList: ArrayList<OfferActivatorProductDto?>,
    private val bonusList: ArrayList<OfferBonusProductDto?>
) :
() -> Unit {
    override fun invoke(): Unit {
        offerList.add(ConverterOffer.fromResponseOfferValue(responseOfferValue))
        activatorsList.addAll(responseOfferValue.offerActivatorProduct)
        bonusList.addAll(responseOfferValue.bonusProduct)
    }
}

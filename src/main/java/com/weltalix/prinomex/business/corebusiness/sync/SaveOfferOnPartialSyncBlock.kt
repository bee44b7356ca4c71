/*
 * Saves the offers in offerList together with their activator and bonus products. It first calls
 * sdsuc.deleteOffersAndActivatorsAndBonusProducts with offerList, then writes activators, then
 * bonus products, then the offers, in that order. The two product writes are handed to
 * sdsuc.onSaveWithEventDispatchers with a type name and isFullSync, while the offer write runs
 * directly.
 */
package com.weltalix.prinomex.business.corebusiness.sync

import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.domain.model.OfferActivatorProduct
import com.weltalix.prinomex.domain.model.OfferBonusProduct

internal class SaveOfferOnPartialSyncBlock(
    private val sdsuc: SaveDataSyncUseCase,
    private val offerList: List<Offer>,
    private val activatorsList: List<OfferActivatorProduct>,
    private val hasSafeInsert: Boolean,
    private val isFullSync: Boolean,
    private val bonusProductList: List<OfferBonusProduct>
) {

    suspend operator fun invoke() {
        // This call finishes before any insert below starts.
        sdsuc.deleteOffersAndActivatorsAndBonusProducts(offerList)

        // The simple class name labels this save. The lambda holds the actual write and is passed
        // along, not run here.
        sdsuc.onSaveWithEventDispatchers(
            OfferActivatorProduct::class.java.simpleName,
            activatorsList,
            {
                sdsuc.db.activatorProductDao.run {
                    if (hasSafeInsert) {
                        safeSyncInsert(activatorsList.toTypedArray())
                    } else {
                        // With hasSafeInsert false and hasDelete true, every row in the activator
                        // table is removed, not only the rows tied to these offers.
                        if (sdsuc.hasDelete) deleteAll()
                        insert(*activatorsList.toTypedArray())
                    }
                }
            },
            isFullSync
        )

        sdsuc.onSaveWithEventDispatchers(
            OfferBonusProduct::class.java.simpleName,
            bonusProductList,
            {
                sdsuc.db.bonusProductDao.run {
                    if (hasSafeInsert) {
                        safeSyncInsert(bonusProductList.toTypedArray())
                    } else {
                        if (sdsuc.hasDelete) deleteAll()
                        insert(*bonusProductList.toTypedArray())
                    }
                }
            },
            isFullSync
        )

        // Offers are written last and, unlike the two product lists, do not go through the event
        // dispatcher wrapper.
        sdsuc.db.offerDao.run {
            if (hasSafeInsert) {
                safeSyncInsert(*offerList.toTypedArray())
            } else {
                if (sdsuc.hasDelete) deleteAll()
                insert(*offerList.toTypedArray())
            }
        }
    }

}

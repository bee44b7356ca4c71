/*
 * Saves the product families from one sync response through productFamilyDao, using safeSyncInsert
 * or plain insert depending on hasSafeInsert.
 */
package com.weltalix.prinomex.business.corebusiness.sync

import com.weltalix.prinomex.data.remote.response.dto.SyncResponse

internal class OnSaveProductFamily(
    private val saveDataSyncUseCase: SaveDataSyncUseCase,
    private val hasSafeInsert: Boolean,
    private val syncResponse: SyncResponse
) {

    suspend operator fun invoke(){

        saveDataSyncUseCase.db.productFamilyDao.apply {

            if (!hasSafeInsert){

                if (saveDataSyncUseCase.hasDelete){

                    deleteAll()

                }

                insert(*syncResponse.productFamilies.toTypedArray())

            }else{

                // Unlike the insert call above, this passes the array without the spread operator,
                // so safeSyncInsert gets it as a single argument.
                safeSyncInsert(syncResponse.productFamilies.toTypedArray())

            }

        }

    }





}

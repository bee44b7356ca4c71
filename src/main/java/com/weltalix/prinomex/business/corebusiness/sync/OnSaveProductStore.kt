/*
 * Saves a sync response's product store list through productStoreDao. It uses safeSyncInsert when
 * hasSafeInsert is true; otherwise it calls insert, after deleteAll if the shared use case's
 * hasDelete is set.
 */
package com.weltalix.prinomex.business.corebusiness.sync

import com.weltalix.prinomex.data.remote.response.dto.SyncResponse

internal class OnSaveProductStore(
    private val saveDataSyncUseCase: SaveDataSyncUseCase,
    private val hasSafeInsert: Boolean,
    private val syncResponse: SyncResponse
) {

    suspend operator fun invoke(){

        saveDataSyncUseCase.db.productStoreDao.apply {

            if (!hasSafeInsert){

                if (saveDataSyncUseCase.hasDelete){

                    deleteAll()

                }

                // Both branches pass the same list, and only the DAO method differs.
                insert(*syncResponse.productStoreList.toTypedArray())

            }else{

                safeSyncInsert(*syncResponse.productStoreList.toTypedArray())

            }

        }

    }





}

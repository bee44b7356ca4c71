/*
 * Saves the product exceptions from one sync response through productExceptionDao, using
 * safeSyncInsert or plain insert depending on hasSafeInsert.
 */
package com.weltalix.prinomex.business.corebusiness.sync

import com.weltalix.prinomex.data.remote.response.dto.SyncResponse

internal class OnSaveProductException(
    private val saveDataSyncUseCase: SaveDataSyncUseCase,
    private val hasSafeInsert: Boolean,
    private val syncResponse: SyncResponse
) {

    suspend operator fun invoke(){

        saveDataSyncUseCase.db.productExceptionDao.apply {

            if (!hasSafeInsert){

                // hasDelete comes from the shared use case, not from this class, and is checked
                // only on the plain-insert path, where deleteAll runs before insert.
                if (saveDataSyncUseCase.hasDelete){

                    deleteAll()

                }

                insert(*syncResponse.productExceptionList.toTypedArray())

            }else{

                safeSyncInsert(*syncResponse.productExceptionList.toTypedArray())

            }

        }

    }





}

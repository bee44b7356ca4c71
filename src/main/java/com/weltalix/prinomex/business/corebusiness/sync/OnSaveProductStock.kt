/*
 * Saves a sync response's product stock list through productStockDao after dropping trailing
 * nulls, using insert or safeSyncInsert depending on hasSafeInsert.
 */
package com.weltalix.prinomex.business.corebusiness.sync

import com.weltalix.prinomex.data.remote.response.dto.SyncResponse

/**
 * Here syncResponse comes before hasSafeInsert, the reverse of the sibling savers, so positional
 * callers must keep this order.
 */
internal class OnSaveProductStock(
    private val saveDataSyncUseCase: SaveDataSyncUseCase,
    private val syncResponse: SyncResponse,
    private val hasSafeInsert: Boolean
) {

    suspend operator fun invoke(){

        saveDataSyncUseCase.db.productStockDao.apply {

            // Trailing null entries are dropped before saving
            val productStockList = syncResponse.productStockList.dropLastWhile { it == null }.toTypedArray()

            if (!hasSafeInsert){

                if (saveDataSyncUseCase.hasDelete){

                    deleteAll()

                }

                insert(*productStockList)

            }else{

                safeSyncInsert(*productStockList)

            }

        }

    }





}

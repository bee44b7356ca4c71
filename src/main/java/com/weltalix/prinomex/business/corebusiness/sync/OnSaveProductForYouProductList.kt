/*
 * Saves a sync response's product-for-you list through productForYouProductListDao. When
 * hasSafeInsert is false it calls insert, after deleteAll if the use case's hasDelete is set;
 * otherwise it calls safeSyncInsert.
 */
package com.weltalix.prinomex.business.corebusiness.sync

import com.weltalix.prinomex.data.remote.response.dto.SyncResponse

internal class OnSaveProductForYouProductList(
    private val saveDataSyncUseCase: SaveDataSyncUseCase,
    private val hasSafeInsert: Boolean,
    private val syncResponse: SyncResponse
) {

    suspend operator fun invoke(){

        saveDataSyncUseCase.db.productForYouProductListDao.apply {

            if (!hasSafeInsert){

                if (saveDataSyncUseCase.hasDelete){

                    deleteAll()

                }

                // The list is spread into varargs, so an empty list calls insert with no entries.
                insert(*syncResponse.productForYouProductList.toTypedArray())

            }else{

                safeSyncInsert(*syncResponse.productForYouProductList.toTypedArray())

            }

        }

    }





}

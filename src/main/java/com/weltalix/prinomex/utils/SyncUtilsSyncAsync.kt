/*
 * Runs a full synchronization for SyncUtils. It builds a RequestSynchronize from the logged user,
 * the stored token and device details, and sends it to the configured sync host and port. When a
 * response succeeds, stored data is cleared and each part of every response body is saved by
 * concurrent IO jobs. Each job goes into both a local list and the shared syncJobs. After a
 * response's jobs finish, fullSyncDone and the sync times are stored and syncMainBlock runs on the
 * main dispatcher. An unsuccessful response runs syncFailureBlock, logs SyncFullFailedException
 * and throws it.
 */
package com.weltalix.prinomex.utils

import android.os.Build

import com.weltalix.prinomex.R
import com.weltalix.prinomex.enums.ExceptionsErrorCodes
import com.weltalix.prinomex.events.SyncDataRetrievingSuccessEvent
import com.weltalix.prinomex.exception.SyncFullFailedException
import com.weltalix.prinomex.model.Offer
import com.weltalix.prinomex.model.OfferProduct
import com.weltalix.prinomex.model.webservice.request.RequestSynchronize
import com.weltalix.prinomex.utils.response_converter.ConverterOffer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The launched jobs are children of this withContext scope, so withContext returns only after all
 * of them complete. An exception in any job cancels the scope and leaves this function.
 */
internal suspend fun SyncUtils.syncAsyncBody() = withContext(DispatcherCompensation.backgroundDispatcher) {
    val scope = this
    // The scope is put in the shared coroutineScopeSync field before any network or database work
    // starts.
    coroutineScopeSync = scope
    // The same globalValue instance is changed and written back twice. The first write clears
    // fullSyncDone before saving starts, and the second stamps it after each response.
    val globalValue = globalValueRepository.getFirstAsync()
    val request = RequestSynchronize(
        LoggedUser.currentlyLoggedUser?.username.orEmpty(),
        globalValueRepository.getTokenAsync(),
        LoggedUser.safeUserId,
        "",
        "1.0.0-rc26.9",
        "${Build.MODEL} - ${Build.DEVICE}",
        "Android SDK ${Build.VERSION.SDK_INT} (${Build.VERSION.RELEASE})",
        "",
        "",
        0,
        Integer.MAX_VALUE,
        true,
        true,
        globalValue.useGzip
    )
    // Host and port are read on each call, so a changed setting applies to the next sync.
    val host = appParamsRepository.getSyncHostValueAsync()
    val port = appParamsRepository.getSyncPortValueAsync()
    mCallSyncRequest = networkServiceProvider.getService(true, host, port).responseFullSync(request)
    val response = withContext(Dispatchers.IO) { syncRequestCall() }
    // With no response, nothing is deleted or saved, no event is posted and the stored
    // fullSyncDone is left unchanged.
    if (response == null) {
        return@withContext null
    }
    // The event is posted for any non-null response before isSuccessful is checked, so listeners
    // get it even when the sync then fails.
    eventBus.post(SyncDataRetrievingSuccessEvent())
    val listJobs = mutableListOf<Job>()

    // Clearing and saving the flag before any deletion means the stored value stays false if the
    // work below is cut short or the response is unsuccessful.
    globalValue.fullSyncDone = false
    globalValueRepository.updateOrInsertAsync(globalValue)
    if (response.isSuccessful) {
        // A successful response with a null body saves nothing, leaves fullSyncDone false and
        // throws nothing.
        response.body()?.let {
            // Each response is saved, awaited and stamped as a completed full sync on its own
            var dataDeleted = false
            it.forEach { fullSyncResponse ->
                val listOffers = arrayListOf<Offer>()
                val listOfferProducts = arrayListOf<OfferProduct>()
                val listBonusProducts = arrayListOf<OfferProduct>()
                fullSyncResponse.offers.forEach { offer ->
                    listOffers.add(ConverterOffer.fromResponseOfferValue(offer))
                    listOfferProducts.addAll(offer.offerActivatorProduct)
                    listBonusProducts.addAll(offer.bonusProduct)
                }
               // Stored data is deleted once, for the first response, and the delete finishes
               // before any save job is launched.
               if (!dataDeleted) {
                   withContext(Dispatchers.IO) { deleteAllDataAsync() }
                   dataDeleted = true
               }
               // Every save runs in its own IO job at the same time as the others, so the saves
               // have no order among themselves.
               listJobs.add( scope.launch(Dispatchers.IO) {
                    saveProductBySync(fullSyncResponse)
                })
                listJobs.add ( scope.launch(Dispatchers.IO) {
                    saveProductBarCode(fullSyncResponse)
                })
                listJobs.add( scope.launch(Dispatchers.IO) {
                    saveProductPallet(fullSyncResponse)
                })
                listJobs.add( scope.launch(Dispatchers.IO) {
                    saveProductImage(fullSyncResponse)
                })
                listJobs.add( scope.launch(Dispatchers.IO) {
                    saveTableProduct(fullSyncResponse)
                })
                listJobs.add( scope.launch(Dispatchers.IO) {
                     saveRegion(fullSyncResponse)
                })

                listJobs.add(
                    scope.launch(Dispatchers.IO) {
                        saveCategories(fullSyncResponse)
                    })
               listJobs.add(
                   scope.launch(Dispatchers.IO) {
                       saveSubcategories(fullSyncResponse)
                   })
               listJobs.add(scope.launch(Dispatchers.IO) {
                   saveCustomers(fullSyncResponse)
               })
                listJobs.add(scope.launch(Dispatchers.IO) {
                    saveProductFamilies(fullSyncResponse)
                })
                listJobs.add(scope.launch(Dispatchers.IO) {
                    saveSuppliers(fullSyncResponse)
                })
                listJobs.add(scope.launch(Dispatchers.IO) {
                    savePaymentMethods(fullSyncResponse)
                })
                listJobs.add(scope.launch(Dispatchers.IO) {
                    saveCustomerAddresses(fullSyncResponse)
                })
                listJobs.add(scope.launch(Dispatchers.IO) {
                    saveSellers(fullSyncResponse)
                })
                // Both delete jobs log any non-null completion cause to SafeCrashlytics. The cause
                // is also non-null when the job is cancelled.
                val deleteDelayed = scope.launch(Dispatchers.IO) {
                    deleteAllPendingOrderWithErrorAsync()
                }
                deleteDelayed.invokeOnCompletion {
                    it?.let { cause -> SafeCrashlytics.logException(cause) }
                }
                listJobs.add(deleteDelayed)

                val deleteHistoricPreSales = scope.launch(Dispatchers.IO) {
                    deleteHistoricPreSales()
                }
                deleteHistoricPreSales.invokeOnCompletion { exception ->
                    exception?.let { cause -> SafeCrashlytics.logException(cause) }
                }
                listJobs.add(deleteHistoricPreSales)
                listJobs.add(scope.launch(Dispatchers.IO) {
                    saveParams(fullSyncResponse)
                })
                listJobs.add(scope.launch(Dispatchers.IO) {
                    saveMessages(fullSyncResponse)
                })
                listJobs.add(scope.launch(Dispatchers.IO) {
                    saveDiscounts(fullSyncResponse)
                })
                listJobs.add(scope.launch(Dispatchers.IO) {
                    saveStock(fullSyncResponse)
                })
                // These three jobs save the lists built from the offers above rather than reading
                // fullSyncResponse again.
                listJobs.add( scope.launch(Dispatchers.IO) {
                    saveOfferValues(listOffers)
                })
                listJobs.add(scope.launch(Dispatchers.IO) {
                    saveOfferValueProductsBySync(listOfferProducts)
                })
                listJobs.add(scope.launch(Dispatchers.IO) {
                    saveBonusValueProductsBySync(listBonusProducts)
                })
                listJobs.add(scope.launch(Dispatchers.IO) {
                    saveCurrectPrice(fullSyncResponse)
                })
                listJobs.add(scope.launch(Dispatchers.IO) {
                    saveTableTerms(fullSyncResponse)
                })
                listJobs.add(scope.launch(Dispatchers.IO) {
                    saveTableCustomer(fullSyncResponse)
                })
                listJobs.add(scope.launch(Dispatchers.IO) {
                    saveMultiPref(fullSyncResponse)
                })

                // listJobs is never cleared, so for a later response it still holds the earlier
                // response's jobs. Joining those returns at once because they have already
                // completed.
                syncJobs.addAll(listJobs)

                // join only waits. A failed job does not throw here; its failure reaches this code
                // by cancelling the shared scope.
                listJobs.forEach { it.join() }

                globalValue.fullSyncDone = true
                // The full and partial sync times get the same formatted timestamp.
                val lastUpdate = DateUtils.transformFormatDateDayAndMonthAndYearWithTime(DateUtils.getTimeStamp())
                globalValue.lastFullSync = lastUpdate
                globalValue.lastPartialSync = lastUpdate
                globalValueRepository.updateOrInsertAsync(globalValue)
                // Vibration and syncMainBlock run once for each response, after its data is saved.
                androidServiceUtils.vibrate()
                withContext(DispatcherCompensation.mainDispatcher) { syncMainBlock() }
            }
        }
    } else {
        // syncFailureBlock gets the failed response on the IO dispatcher before the exception is
        // built.
        withContext(Dispatchers.IO) { syncFailureBlock(response) }
        // The message comes from App.context, which must be non-null here; otherwise the !! throws
        // before the exception is logged.
        val exception = SyncFullFailedException(App.context!!.getString(R.string.sync_full_exception_message), ExceptionsErrorCodes.SYNC_FULL_FAILED_EXCEPTION.errorCode)
        SafeCrashlytics.logException(exception)
        throw exception
    }
}

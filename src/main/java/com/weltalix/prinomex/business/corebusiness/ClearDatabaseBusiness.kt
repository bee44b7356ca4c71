/*
 * Deletes all rows from the tables behind the listed AppDatabase DAOs and clears the LoggedUser
 * state, in the background. The public entry point delegates to a private routine that creates a
 * fresh IO-dispatched coroutine scope on each call. That routine launches one child coroutine per
 * DAO deleteAll and returns the parent Job. Callers can join or cancel that Job, and it completes
 * only after every child deletion has finished. The deletions have no fixed order among
 * themselves, so no table's removal can rely on another table already being empty.
 */
package com.weltalix.prinomex.business.corebusiness

import com.weltalix.prinomex.business.LoggedUser
import com.weltalix.prinomex.data.local.database.AppDatabase
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Holds only the database handle and stores no scope or jobs in fields, so each execute call runs
 * independently of earlier ones.
 */
class ClearDatabaseBusiness(private val db: AppDatabase) {

    /**
     * Returns at once with the parent Job, and the deletion work carries on asynchronously on
     * Dispatchers.IO.
     */
    fun execute(): Job = clearDatabase()

    private fun clearDatabase(): Job {
        // No other code holds this scope, so nothing outside cancels it. Under standard launch
        // semantics, an uncaught exception in any child cancels the parent and the remaining
        // deletions, and then reaches this handler.
        val clearDatabaseCoroutineScope =
            CoroutineScope(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler)
        // Gathers the 54 child Jobs so that the parent body can wait on each of them.
        val jobList = mutableListOf<Job>()
        return clearDatabaseCoroutineScope.launch {
            // Each child inherits the IO dispatcher, so these deletes may run concurrently on
            // several threads rather than strictly in the order written.
            jobList.add(launch { db.userDao.deleteAll() })
            jobList.add(launch { db.appParamsDao.deleteAll() })
            jobList.add(launch { db.charterDao.deleteAll() })
            jobList.add(launch { db.clientDao.deleteAll() })
            jobList.add(launch { db.customerOfferDao.deleteAll() })
            jobList.add(launch { db.priceTableDao.deleteAll() })
            jobList.add(launch { db.paymentConditionDao.deleteAll() })
            jobList.add(launch { db.escalatedDao.deleteAll() })
            jobList.add(launch { db.escalatedProductDao.deleteAll() })
            jobList.add(launch { db.escalatedRangeProductDao.deleteAll() })
            jobList.add(launch { db.forYouProductListDao.deleteAll() })
            jobList.add(launch { db.globalValueDao.deleteAll() })
            jobList.add(launch { db.groupDao.deleteAll() })
            jobList.add(launch { db.offerCategoryDao.deleteAll() })
            jobList.add(launch { db.orderDao.deleteAll() })
            jobList.add(launch { db.orderItemDao.deleteAll() })
            jobList.add(launch { db.orderItemOfferDao.deleteAll() })
            jobList.add(launch { db.productFamilyDao.deleteAll() })
            jobList.add(launch { db.paymentFormDao.deleteAll() })
            jobList.add(launch { db.priceTableClientDao.deleteAll() })
            jobList.add(launch { db.priceTableProductDao.deleteAll() })
            jobList.add(launch { db.productDao.deleteAll() })
            jobList.add(launch { db.productForYouProductListDao.deleteAll() })
            jobList.add(launch { db.productStockDao.deleteAll() })
            jobList.add(launch { db.productToNotifyDao.deleteAll() })
            jobList.add(launch { db.restrictedMixDao.deleteAll() })
            jobList.add(launch { db.subGroupDao.deleteAll() })
            jobList.add(launch { db.subsidiaryDao.deleteAll() })
            jobList.add(launch { db.activatorProductDao.deleteAll() })
            jobList.add(launch { db.similarProductDao.deleteAll() })
            jobList.add(launch { db.bonusProductDao.deleteAll() })
            jobList.add(launch { db.offerDao.deleteAll() })
            jobList.add(launch { db.clientPaymentFormDao.deleteAll() })
            jobList.add(launch { db.clientPaymentConditionDao.deleteAll() })
            jobList.add(launch { db.restrictedMixClientDao.deleteAll() })
            jobList.add(launch { db.offerInOrderDao.deleteAll() })
            jobList.add(launch { db.escalatedInOrderDao.deleteAll() })
            jobList.add(launch { db.userClientDao.deleteAll() })
            jobList.add(launch { db.productExceptionDao.deleteAll() })
            jobList.add(launch { db.productEntryAndExitDao.deleteAll() })
            jobList.add(launch { db.groupStoreDao.deleteAll() })
            jobList.add(launch { db.subGroupStoreDao.deleteAll() })
            jobList.add(launch { db.productStoreDao.deleteAll() })
            jobList.add(launch { db.awaitingMessageDao.deleteAll() })
            jobList.add(launch { db.importantProductClientDao.deleteAll() })
            jobList.add(launch { db.notificationDao.deleteAll() })
            jobList.add(launch { db.opportunityDao.deleteAll() })
            jobList.add(launch { db.opportunityItemDao.deleteAll() })
            jobList.add(launch { db.orderToCloneInB2BDao.deleteAll() })
            jobList.add(launch { db.specialDao.deleteAll() })
            jobList.add(launch { db.specialDiscountDao.deleteAll() })
            jobList.add(launch { db.specialPersistenceDao.deleteAll() })
            jobList.add(launch { db.specialProductDao.deleteAll() })
            jobList.add(launch { db.specialTrackDao.deleteAll() })
            // Runs right after the children are started, without waiting for them, so the user
            // state can be cleared while rows still exist.
            LoggedUser.clearAll()
            // Keeps the parent body suspended until every delete has ended; the parent Job would
            // also wait for its children before completing.
            jobList.forEach {
                it.join()
            }
        }
    }
}

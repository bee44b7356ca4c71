/*
 * End-to-end business tests. Each test logs in through UserRepositoryImpl against StubServer, runs
 * FullSyncUtils to fill the database, selects a subsidiary and client, then changes cart amounts
 * through ChangeItemUseCase and reads back order items, offers or parameters through the DAOs. The
 * private helpers fix the order the screens use: loginAndFullSync before selectClient,
 * selectClient before changeAmount or cartItem, and updateOrderInfo before any offer state is
 * read. io and waitFor keep the main looper turning while worker coroutines run, because the code
 * under test posts work to the main thread.
 */
package com.weltalix.prinomex

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.weltalix.prinomex.business.DateUtils
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.LoggedUser
import com.weltalix.prinomex.business.corebusiness.offer.CheckHasOfferActivationLimitHasBeenReachedUseCase
import com.weltalix.prinomex.business.corebusiness.order_in_progress.ChangeItemUseCase
import com.weltalix.prinomex.business.sync.FullSyncUtils
import com.weltalix.prinomex.data.local.database.AppDatabase
import com.weltalix.prinomex.data.remote.request.RequestLogin
import com.weltalix.prinomex.data.remote.response.dto.ResponseProductValue
import com.weltalix.prinomex.data.repository.UserRepositoryImpl
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.domain.repository.ClientRepository
import com.weltalix.prinomex.domain.repository.GlobalValueRepository
import com.weltalix.prinomex.domain.usecase.order.ActionOnSelectOrder
import com.weltalix.prinomex.domain.usecase.order.SelectOpenOrderUseCase
import com.weltalix.prinomex.exception.PhoneHasInvalidDateException
import com.weltalix.prinomex.exception.StockInsufficientException
import com.weltalix.prinomex.sealedClasses.InclusionTypeCode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The rules the jobs rest on, through the program's own classes as its Koin modules join them,
 * on data that the app's own full sync saves from the stand-in server.
 */
@RunWith(AppTestRunner::class)
class BusinessRulesTest {
    // Each test runs in its own sandbox (a distinct instrumentation configuration): OrderInProgress
    // and the data extensions keep the objects of the first Koin start of their class loader, as
    // the app's one process does, so a second start in the same sandbox would reach the first
    // start's database.

    @After
    fun tearDown() = AppRun.stop()

    /**
     * A getter, so each access resolves the AppDatabase from whatever Koin context is current at
     * that moment.
     */
    private val db: AppDatabase get() = AppRun.koin()

    /** Logs the seed seller in and runs the app's full sync against the stand-in server. */
    private fun loginAndFullSync() {
        // The device is on a validated network, as the app's connectivity check asks.
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // The capabilities are attached to cm.activeNetwork, which is the network the app queries.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities)
        // The server is started before login because startServer writes the Configuration that the
        // login call below uses to reach it.
        AppRun.startServer()
        // A new start: nobody from an earlier run is still logged in.
        LoggedUser.clearAll()
        // Clearing the selected order means the check at the end of selectClient sees only the
        // order that selectClient itself opened.
        OrderInProgress.selectedOrder = null
        // The !! fails the test at once if the login returns no user.
        val user = runBlocking { AppRun.koin<UserRepositoryImpl>().loginAsync(
            RequestLogin("vendedor@example.com", "e10adc3949ba59abbe56e057f20f883e", "", "", "test", "test", "0000000", "1.0.28.9"),
            forceOffline = false, validatedUser = true
        )!! }
        // Later steps read the user from LoggedUser, so it is filled from the login result here.
        LoggedUser.currentlyLoggedUser = user
        LoggedUser.currentUserId = user.userId
        // The sync ends on the main thread, so the looper runs while it works.
        val sync = AppRun.koin<FullSyncUtils>().syncAsync()
        // The whole sync gets 60 seconds of wall-clock time; isCompleted also turns true on
        // failure, which is why the next line rethrows.
        AppRun.waitFor(60_000) { sync.isCompleted }
        sync.getCompletionExceptionOrNull()?.let { throw it }
    }

    /** Runs [block] on a worker thread while the main looper turns, as the app's own calls run. */
    private fun <T> io(block: suspend CoroutineScope.() -> T): T {
        // async runs on a fresh IO scope, not in runBlocking, so the test thread stays free to
        // turn the main looper while block runs.
        val job = CoroutineScope(Dispatchers.IO).async(block = block)
        AppRun.waitFor(60_000) { job.isCompleted }
        // A failure inside block is rethrown on the test thread, so expected exceptions such as
        // StockInsufficientException reach the caller's runCatching.
        job.getCompletionExceptionOrNull()?.let { throw it }
        return job.getCompleted()
    }

    /** Chooses the subsidiary and the client as the company and client screens do, then opens the client's order. */
    private fun selectClient(clientId: String, subsidiaryId: String = "02") {
        val globalValueUtils: GlobalValueUtils = AppRun.koin()
        // The default "02" is the subsidiary that all cart, offer and product lookups in these
        // tests use.
        globalValueUtils.subsidiaryId = subsidiaryId
        // Selling must be enabled before a client is set, and waitFor lets the app reach that
        // state.
        AppRun.waitFor { LoggedUser.sellingEnabled }
        globalValueUtils.client = io { db.clientDao.getById(clientId) }
        // The choice is stored on a worker thread; the menu opens meanwhile, the order after it.
        AppRun.waitFor {
            // Reads GlobalValue directly, so the wait ends only once both the subsidiary and the
            // client are saved.
            runBlocking { db.globalValueDao.getFirst() }?.let { it.selectedCompany == subsidiaryId && it.selectedClientId == clientId } == true
        }
        io {
            // The callbacks are left empty because the test checks only the resulting
            // OrderInProgress.selectedOrder.
            AppRun.koin<SelectOpenOrderUseCase>().execute(object : ActionOnSelectOrder {
                override fun onCheckCanUpdateBadgeOrderTotalValue() {}
                override fun onShowAlertSelectedPaymentConditionWhenNoHasOrderOrItemsInOrderIsEmpty() {}
                override fun onShowMessageCannotSellToCurrentClientInCurrentSubsidiary() {}
            })
        }
        // The !! fails the test when no order was selected for the client.
        assertEquals(clientId, OrderInProgress.selectedOrder!!.clientId)
    }

    /** Sets the amount of a product in the cart as the product list's amount field does. */
    private fun changeAmount(productId: String, amount: Int, escalatedId: String = "") = io {
        // escalatedId names the escalated range the product is priced under, such as E0001 for the
        // two milks below.
        AppRun.koin<ChangeItemUseCase>().onChangeItemAmountAsync(
            productId, amount, escalatedId = escalatedId, inclusionTypeCode = InclusionTypeCode.Default.code
        )
    }

    private fun cartItem(productId: String, subsidized: Boolean = false, offerId: String = "") = io {
        // subsidized and offerId separate an offer's bonus line from the bought line of the same
        // product; the result is null when the order has no such line.
        db.orderItemDao.getByIdAndOrderId(productId, OrderInProgress.selectedOrderIdNonNullable, subsidized, offerId, "02")
    }

    /** The refresh the menu runs after a cart change: offers first, then the order's values. */
    private fun updateOrderInfo() {
        // updateInfo returns a job, and waiting on it makes sure the offer rows are recomputed
        // before they are read.
        val job = OrderInProgress.updateInfo()
        AppRun.waitFor(60_000) { job.isCompleted }
    }

    private fun offerInOrder(offerId: String) = io {
        // The !! fails the test if the offer has no row for this order, this client and today's
        // date.
        db.offerInOrderDao.getByOrderIdAndOfferId(OrderInProgress.selectedOrderIdNonNullable, offerId, "02", OrderInProgress.selectedOrder!!.clientId, DateUtils.getDate())!!
    }

    /** Synced data with the seed's offer 1001, and C00001's order open. */
    private fun syncWithValidOfferAndSelectClient() {
        loginAndFullSync()
        // 1001: each 12 rice (000001, its one activator, every unit counting) gives 1 bean
        // (000002), at most 3 activations per client. C00001 used one in its order H00001.
        selectClient("C00001")
    }

    /**
     * The input list holds product 000001, and the result lists offer ids, so 1001 appears once
     * its client limit is reached.
     */
    private fun limitReachedOffers() = io { AppRun.koin<CheckHasOfferActivationLimitHasBeenReachedUseCase>().execute(listOf("000001")) }

    @Test

    fun offerActivatesOnItsActivatorsGrantsTheBonusAndStopsAtTheClientLimit() {
        syncWithValidOfferAndSelectClient()
        changeAmount("000001", 11)
        updateOrderInfo()
        // One unit short of the 12: nothing is activated yet.
        offerInOrder("1001").let {
            assertEquals(0, it.amountActivated)
            assertEquals(11, it.validAmountInCart)
            assertEquals(1, it.remainingAmountToActivate)
        }
        assertNull(cartItem("000002", subsidized = true, offerId = "1001"))

        changeAmount("000001", 12)
        updateOrderInfo()
        // 12 rice against a step of 12 gives exactly 1 activation.
        assertEquals(1, offerInOrder("1001").amountActivated)
        assertEquals(1, cartItem("000002", subsidized = true, offerId = "1001")!!.billedAmount)
        // One activation here plus the one in H00001 makes 2 of the 3 allowed, so no offer is
        // listed yet.
        assertEquals(emptyList<String>(), limitReachedOffers())

        // 36 units would activate 3 times; with the one from H00001 the client limit of 3 keeps
        // it at 2, and the offer is reported as having reached its limit.
        changeAmount("000001", 36)
        updateOrderInfo()
        assertEquals(2, offerInOrder("1001").amountActivated)
        // The bonus line follows the activations: 2 activations bill 2 beans.
        assertEquals(2, cartItem("000002", subsidized = true, offerId = "1001")!!.billedAmount)
        assertEquals(listOf("1001"), limitReachedOffers())
    }

    @Test

    fun offerByValueCountsEveryLineOfItsProducts() {
        loginAndFullSync()
        // 1002: R$ 300 in cleaning products (000013 to 000016, no minimum per product) give 2
        // soaps (000018), for C00001.
        selectClient("C00001")
        changeAmount("000014", 20)
        changeAmount("000016", 10)
        // Both lines are changed before a single refresh, so the offer sees their combined value.
        updateOrderInfo()
        // Neither line reaches R$ 300 alone; the two together do.
        assertEquals(1, offerInOrder("1002").amountActivated)
        assertEquals(2, cartItem("000018", subsidized = true, offerId = "1002")!!.billedAmount)
    }

    @Test

    fun offerWhoseBonusProductIsMissingGrantsNothing() {
        syncWithValidOfferAndSelectClient()
        changeAmount("000001", 11)
        updateOrderInfo()
        // The bean is gone from the catalogue: reaching the activators cannot grant it, and the
        // offer keeps its previous state.
        io { db.productDao.delete(db.productDao.getById("000002", "02")) }
        changeAmount("000001", 12)
        updateOrderInfo()
        // The count stays at the 0 it had in the 11-unit state.
        assertEquals(0, offerInOrder("1001").amountActivated)
        assertNull(cartItem("000002", subsidized = true, offerId = "1001"))
        // The rice line still carries offerId 1001, so it stays tied to the offer even though
        // nothing was activated.
        assertEquals("1001", cartItem("000001", offerId = "1001")!!.offerId)
    }

    @Test

    fun orderItemIsPricedFromTheClientsTableWithTheEscalatedRangeDiscount() {
        loginAndFullSync()
        // C00002 buys on table 002 (milk 4.74, skimmed milk 4.93); both milks share escalated E0001
        // (12 units 2%, 24 units 4%); the default payment condition 002 adds nothing.
        selectClient("C00002")
        changeAmount("000009", 20, "E0001")
        cartItem("000009")!!.let {
            assertEquals(4.74, it.tablePrice, 0.0)
            assertEquals(2.0, it.discountPercentage, 0.0)
            // Worked example: 4.74 less 2% is 4.6452, and with a delta of 0.0 the stored price
            // must already be rounded to 4.65.
            assertEquals(4.65, it.sellingPrice, 0.0)
        }
        // 30 units of the range together reach the 24-unit step: both items drop to 4%.
        changeAmount("000010", 10, "E0001")
        cartItem("000009")!!.let {
            assertEquals(4.0, it.discountPercentage, 0.0)
            // 4.74 less 4% is 4.5504, stored as 4.55.
            assertEquals(4.55, it.sellingPrice, 0.0)
        }
        cartItem("000010")!!.let {
            assertEquals(4.93, it.tablePrice, 0.0)
            // 4.93 less 4% is 4.7328, stored as 4.73.
            assertEquals(4.73, it.sellingPrice, 0.0)
        }
        // A product outside any range keeps its own maximum discount (10%) on table 002's 8.07.
        changeAmount("000002", 1)
        cartItem("000002")!!.let {
            assertEquals(10.0, it.discountPercentage, 0.0)
            // 8.07 less 10% is 7.263, stored as 7.26.
            assertEquals(7.26, it.sellingPrice, 0.0)
        }
        // More than the stock (96 milks) is refused and the cart keeps its amount and price.
        assertTrue(runCatching { changeAmount("000009", 97, "E0001") }.exceptionOrNull() is StockInsufficientException)
        // The 20 units keep the 4% price because the 10 units of 000010 still count toward the
        // range.
        assertEquals(20, cartItem("000009")!!.billedAmount)
        assertEquals(4.55, cartItem("000009")!!.sellingPrice, 0.0)
    }

    @Test

    fun fullSyncSavesTheResponseAndAFailingTableKeepsItsPreviousRows() {
        loginAndFullSync()
        io {
            assertEquals("ARROZ TIPO 1 5KG", db.productDao.getById("000001", "02")!!.description)
            assertEquals(4.74, db.priceTableClientDao.getPriceListByCurrentClient("02", "C00002", DateUtils.getDate(), listOf("000009"))!!.single().price, 0.0)
            // 30 units in range E0001 reach the 24-unit step, which gives 4%.
            assertEquals(4.0, db.escalatedDao.getDiscountInEscalatedRangeProduct("02", "000009", 30, DateUtils.getDate())!!, 0.0)
            assertEquals("1.0.28.9", db.appParamsDao.get("VERSAO_RECOMENDADA")!!.value)
            assertTrue(AppRun.koin<GlobalValueRepository>().getFirstAsync().fullSyncDone)
        }
        // The next response renames a product and recommends a newer version, but one of its
        // product rows comes without a description: the product table fails and keeps its rows,
        // while the tables saved before it take the new values.
        val fullSyncUtils: FullSyncUtils = AppRun.koin()
        // Fetches a fresh response without saving it, so the test can alter it before
        // saveDataAsync.
        val response = io { fullSyncUtils.getSyncResponseAsync()!! }
        // copy keeps every other field, so only the description of 000001 differs.
        val renamed = response.products.map { if (it.productId == "000001") it.copy(description = "ARROZ NOVO") else it }
        // Reflection writes null straight into the field, bypassing the constructor and copy.
        ResponseProductValue::class.java.getDeclaredField("description").apply { isAccessible = true }.set(renamed.last(), null)
        val broken = response.copy(
            products = renamed,
            appParams = response.appParams.map { if (it.keyId == "VERSAO_RECOMENDADA") it.copy(value = "1.0.29.0") else it }
        )
        // io rethrows any failure, so this line also requires saveDataAsync to finish without
        // throwing.
        io { fullSyncUtils.saveDataAsync(broken) }
        io {
            // The old name is still there, so the product table kept its earlier rows instead of
            // taking the renamed ones.
            assertEquals("ARROZ TIPO 1 5KG", db.productDao.getById("000001", "02")!!.description)
            val ids = response.products.filter { it.subsidiaryId == "02" }.map { it.productId }
            // Every product of subsidiary 02 from the first response is still present, so the
            // failed table was not left empty.
            assertEquals(ids.size, db.productDao.getByProductIds(ids, "02")!!.size)
            // The parameter change was saved even though the product table failed.
            assertEquals("1.0.29.0", db.appParamsDao.get("VERSAO_RECOMENDADA")!!.value)
        }
    }

    @Test

    fun recommendedVersionAndObligatoryFullSyncFollowTheSyncedParameters() {
        val globalValueRepository: GlobalValueRepository = AppRun.koin()
        // Never synced: a full sync is obligatory.
        assertTrue(io { globalValueRepository.isFullSyncObligatory() })
        loginAndFullSync()
        val globalValueUtils: GlobalValueUtils = AppRun.koin()
        // refreshRecommendedVersion rereads VERSAO_RECOMENDADA, and isRecommendedVersion reflects
        // the result.
        io { globalValueUtils.refreshRecommendedVersion() }
        assertTrue(globalValueUtils.isRecommendedVersion)
        assertFalse(io { globalValueRepository.isFullSyncObligatory() })

        // The server recommends a newer version than the installed 1.0.28.9.
        io { db.appParamsDao.update(db.appParamsDao.get("VERSAO_RECOMENDADA")!!.copy(value = "1.0.29.0")) }
        io { globalValueUtils.refreshRecommendedVersion() }
        assertFalse(globalValueUtils.isRecommendedVersion)

        // LIMITE_SINCRONISMO is 24 hours: a sync 30 hours ago must be repeated, one 20 hours ago not.
        fun lastFullSyncAt(time: Calendar) = io {
            val globalValue = globalValueRepository.getFirstAsync()
            // The time is formatted as yyyyMMdd HH:mm:ss and passed through
            // transformFormatDateDayAndMonthAndYearWithTime before it is stored as lastFullSync.
            globalValue.lastFullSync = DateUtils.transformFormatDateDayAndMonthAndYearWithTime(DateUtils.formatDate("yyyyMMdd HH:mm:ss", time.time))
            globalValueRepository.updateOrInsertAsync(globalValue)
            // Each call stores a new lastFullSync before asking, so the answer depends only on the
            // time passed in.
            globalValueRepository.isFullSyncObligatory()
        }
        // Negative hours move the time forward; for example, -48 gives a time two days ahead.
        fun lastFullSyncHoursAgo(hours: Int) = lastFullSyncAt(Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, -hours) })
        assertTrue(lastFullSyncHoursAgo(30))
        assertFalse(lastFullSyncHoursAgo(20))
        // A sync made at 12:30 counts from 12:30: with a limit 6 hours beyond the time since then,
        // no full sync is due yet.
        val lastNoon = Calendar.getInstance().apply {
            // Before 13:00, today's 12:30 could lie in the future, so yesterday's is used; at
            // 10:00, for example, the time used is yesterday's 12:30, 21.5 hours earlier.
            if (get(Calendar.HOUR_OF_DAY) < 13) add(Calendar.DAY_OF_YEAR, -1)
            set(Calendar.HOUR_OF_DAY, 12); set(Calendar.MINUTE, 30); set(Calendar.SECOND, 0)
        }
        // Integer division drops the part hour, so 21.5 hours become 21.
        val hoursSinceNoon = ((System.currentTimeMillis() - lastNoon.timeInMillis) / 3_600_000).toInt()
        // With 21 hours elapsed, the limit becomes 27, well beyond the time since the sync.
        io { db.appParamsDao.update(db.appParamsDao.get("LIMITE_SINCRONISMO")!!.copy(value = "${hoursSinceNoon + 6}")) }
        assertFalse(lastFullSyncAt(lastNoon))
        // A last sync later than the phone's clock means the phone's date is wrong.
        assertTrue(runCatching { lastFullSyncHoursAgo(-48) }.exceptionOrNull() is PhoneHasInvalidDateException)
    }

    @Test
    fun openOrderDeliveryDateIsTheClientsPredictionInBusinessDays() {
        loginAndFullSync()
        // C00002's delivery prediction is 3 days: each day moves the date one day on, and a day on
        // a weekend moves on to Monday.
        selectClient("C00002")
        val expected = Calendar.getInstance().apply {
            // Worked example: starting on a Thursday, day 1 is Friday, day 2 lands on Saturday and
            // moves to Monday, and day 3 is Tuesday.
            repeat(3) {
                add(Calendar.DAY_OF_MONTH, 1)
                when (get(Calendar.DAY_OF_WEEK)) {
                    Calendar.SATURDAY -> add(Calendar.DAY_OF_MONTH, 2)
                    Calendar.SUNDAY -> add(Calendar.DAY_OF_MONTH, 1)
                }
            }
        }
        // The repository's result is compared as dd/MM/yyyy text in the default locale.
        assertEquals(
            SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(expected.time),
            io { AppRun.koin<ClientRepository>().getClientOpenOrderDeliveryDateAsync() }
        )
    }
}

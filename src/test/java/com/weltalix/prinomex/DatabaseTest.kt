/*
 * Runs the app's Room database under Robolectric and checks both plain DAO round trips and the
 * query rules that repositories and a use case build on it. Each test takes the database,
 * repositories or use case from AppRun.koin, then stores rows directly through the DAOs or raw
 * SQL. The rows covered are escalated promotions and their ranges, discount filtering, specials
 * across a change of day, B2B order import and offer activators. The only shared state is the JVM
 * default time zone, which one test changes and then restores in a finally block.
 */
package com.weltalix.prinomex

import com.weltalix.prinomex.data.local.database.AppDatabase
import com.weltalix.prinomex.domain.model.Escalated
import com.weltalix.prinomex.domain.model.EscalatedProduct
import com.weltalix.prinomex.domain.model.EscalatedRangeProduct
import com.weltalix.prinomex.domain.model.GlobalValue
import com.weltalix.prinomex.domain.model.OfferActivatorProduct
import com.weltalix.prinomex.domain.model.Special
import com.weltalix.prinomex.domain.model.SpecialTrack
import com.weltalix.prinomex.domain.repository.OfferActivatorProductRepository
import com.weltalix.prinomex.domain.repository.ProductRepository
import com.weltalix.prinomex.domain.repository.SpecialRepository
import com.weltalix.prinomex.domain.usecase.order.cloneOpenOrderB2B.WhenHasOpenOrderToCloneInB2BUseCase
import com.weltalix.prinomex.fakeData.FakeOrder
import com.weltalix.prinomex.fakeData.FakeOrderItem
import com.weltalix.prinomex.fakeData.FakeProduct
import com.weltalix.prinomex.sealedClasses.ProductFilterType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/** The app's database as roomDatabaseModule builds it (file "vendas", with its migrations). */
@RunWith(AppTestRunner::class)
class DatabaseTest {

    /**
     * JUnit runs this after every test, whether it passed or failed, so AppRun.stop always follows
     * each test.
     */
    @After
    fun tearDown() = AppRun.stop()

    @Test
    fun productAndOrderWithItemGoThroughTheDaos() = runBlocking {
        val db = AppRun.koin<AppDatabase>()
        val product = FakeProduct().createGood()
        db.productDao.insert(product)
        val order = FakeOrder().create(orderId = "77", subsidiaryId = product.subsidiaryId)
        db.orderDao.insert(order)
        // The item takes the order's id and subsidiary so the lookup on "77" finds it, and it
        // takes the product's id as its orderItemId.
        val item = FakeOrderItem().createGoodLocalList(billedAmount = 3).first()
            .apply { orderId = order.orderId; subsidiaryId = order.subsidiaryId; orderItemId = product.productId }
        db.orderItemDao.insert(item)

        // Comparing the open file's path with the app's "vendas" database path shows that Koin
        // gives the file-backed database.
        assertEquals(RuntimeEnvironment.getApplication().getDatabasePath("vendas").path, db.openHelper.writableDatabase.path)
        assertEquals(product, db.productDao.getById(product.productId, product.subsidiaryId))
        assertEquals(order.orderId, db.orderDao.getOrder("77", order.subsidiaryId, order.clientId).orderId)
        // The item's own subsidized flag is passed as the filter, so the item must come back
        // unchanged as the only row.
        assertEquals(listOf(item), db.orderItemDao.getItemsListWithoutDistinctPerOffer("77", order.subsidiaryId, item.subsidized))
    }

    @Test
    fun productsRangesComeFromItsNewestEscalatedValidInTheSubsidiary() = runBlocking {
        val db = AppRun.koin<AppDatabase>()
        // Milk 000009 is in E0001 (02, running) and in the newer E0003 (02, ended in 2023).
        db.escalatedDao.insert(Escalated("E0001", "02", "ART01", "20240101", "20301231"), Escalated("E0003", "02", "ART01", "20230101", "20231231"))
        db.escalatedProductDao.insert(EscalatedProduct("E0001", "02", "ART01", "000009"), EscalatedProduct("E0003", "02", "ART01", "000009"))
        // E0001's range is 12 at 2.0 and E0003's is 6 at 5.0, both in subsidiary 02.
        db.escalatedRangeProductDao.insert(EscalatedRangeProduct("02", "E0001", "1", 12, 2.0), EscalatedRangeProduct("02", "E0003", "1", 6, 5.0))

        // 20250615 falls inside E0001 (20240101 to 20301231) but after E0003's end (20231231), so
        // only E0001's range is expected.
        assertEquals(listOf(EscalatedRangeProduct("02", "E0001", "1", 12, 2.0)), db.escalatedRangeProductDao.getList("02", "000009", "20250615"))
    }

    @Test
    fun discountFilterKeepsOnlyProductsOfAValidEscalatedPromotion() = runBlocking {
        val db = AppRun.koin<AppDatabase>()
        // Two products without a discount of their own: one in a promotion valid until 2099, one
        // in a promotion that ended in 2020.
        val (valid, ended) = FakeProduct().run { listOf(createGood(), createGood()) }
        db.productDao.insert(valid, ended)
        db.escalatedDao.insert(Escalated("E1", valid.subsidiaryId, "A1", "20200101", "20991231"))
        db.escalatedDao.insert(Escalated("E2", ended.subsidiaryId, "A2", "20200101", "20201231"))
        db.escalatedProductDao.insert(EscalatedProduct("E1", valid.subsidiaryId, "A1", valid.productId))
        db.escalatedProductDao.insert(EscalatedProduct("E2", ended.subsidiaryId, "A2", ended.productId))

        // Only the WithDiscount filter is applied, on valid's subgroup and subsidiary. Only valid
        // is expected because E2 ended on 20201231.
        val listed = AppRun.koin<ProductRepository>().listByFiltersIntersectionAsync(
            valid.subgroupId, listOf(ProductFilterType.WithDiscount), "", 0, 20, valid.subsidiaryId, "", false
        )
        assertEquals(listOf(valid.productId), listed.map { it.productId })
    }

    @Test
    fun specialsOfTheDayFollowTheClockPastMidnight() = runBlocking {
        val db = AppRun.koin<AppDatabase>()
        // The current default zone is kept so the finally block can put it back for any tests that
        // run later in the same JVM.
        val zone = TimeZone.getDefault()
        try {
            // The repository is built on one day and still in use after midnight: the same instant
            // read at UTC+14 is always a later day than at UTC-12.
            TimeZone.setDefault(TimeZone.getTimeZone("GMT-12:00"))
            // The repository is resolved while the default zone is GMT-12, so any date it fixes
            // when it is built is the earlier day.
            val specials = AppRun.koin<SpecialRepository>()
            // The two zones are 26 hours apart: at 12:00 UTC it is 00:00 on day D at GMT-12 and
            // 02:00 on day D+1 at GMT+14.
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+14:00"))
            // A special for C00001 in 02 that starts today.
            val today = SimpleDateFormat("yyyyMMdd").format(Date()).toInt()
            db.specialDao.insert(Special("S1", "", "02", "", "", "", 0.0, 0.0, "", today, 20991231, "", "", ""))
            db.specialTrackDao.insert(SpecialTrack("S1", "1", "", "N", 0.0, 0.0))
            // SpecialCustomer is written with raw SQL, linking S1's track 1 to customer C00001.
            db.openHelper.writableDatabase.execSQL("INSERT INTO SpecialCustomer (code, trackCode, customer) VALUES (?, ?, ?)", arrayOf("S1", "1", "C00001"))

            // This passes only if getSpecialByCustomer reads the date when it is called rather
            // than when the repository was built.
            assertEquals(listOf("S1"), specials.getSpecialByCustomer("02", "C00001").map { it.code })
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun importingAB2BOrderThatIsNotStoredImportsNothing() = runBlocking {
        val db = AppRun.koin<AppDatabase>()
        // A single GlobalValue row is stored before the use case runs.
        db.globalValueDao.safeSyncInsert(arrayOf(GlobalValue(1, "02", "1.0.28.9", "", "C00001", true, "", "", false)))

        // The order B2B-404 is not stored, so the expected result is 0.
        assertEquals(0, AppRun.koin<WhenHasOpenOrderToCloneInB2BUseCase>().execute("B2B-404"))
    }

    @Test
    fun offerWhoseActivatorsAskNoMinimumHasNoMinimumToActivate() = runBlocking {
        // O1's only activator has zeros in the two fields before 10.0.
        AppRun.koin<AppDatabase>().activatorProductDao.insert(OfferActivatorProduct("000009", 0, 0.0, 10.0, "O1", "02"))

        assertFalse(AppRun.koin<OfferActivatorProductRepository>().hasExistMinimumToActiveInOffer("O1"))
    }
}

/*
 * Writes a sync response from the server into the local database, table by table, and announces
 * each table on an EventBus. execute moves to the IO dispatcher and walks a fixed list of
 * per-table hooks. Each hook hands onExecute the entity class, the incoming list and a save
 * lambda. onExecute either runs the save at once or, for automatic syncs, wraps it in a lazy job,
 * and every job it builds goes to the caller's callback. A started event (only for non-empty
 * lists) and a finished event are posted around each save; a failure is logged and, on request,
 * rethrown as a SyncErrorException naming the table and its primary keys.
 */
package com.weltalix.prinomex.business.corebusiness.sync

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.ModelFriendlyNameUtils
import com.weltalix.prinomex.business.events.SyncTableFinishedEvent
import com.weltalix.prinomex.business.events.SyncTableStartedEvent
import com.weltalix.prinomex.data.extensions.filterOnlyDag
import com.weltalix.prinomex.data.extensions.filterOnlyMerchant
import com.weltalix.prinomex.data.local.database.AppDatabase
import com.weltalix.prinomex.data.remote.response.dto.SyncResponse
import com.weltalix.prinomex.domain.model.AppParams
import com.weltalix.prinomex.domain.model.Charter
import com.weltalix.prinomex.domain.model.Client
import com.weltalix.prinomex.domain.model.CustomerOffer
import com.weltalix.prinomex.domain.model.Escalated
import com.weltalix.prinomex.domain.model.EscalatedProduct
import com.weltalix.prinomex.domain.model.EscalatedRangeProduct
import com.weltalix.prinomex.domain.model.ForYouProductList
import com.weltalix.prinomex.domain.model.Group
import com.weltalix.prinomex.domain.model.GroupStore
import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.domain.model.OfferActivatorProduct
import com.weltalix.prinomex.domain.model.OfferBonusProduct
import com.weltalix.prinomex.domain.model.OfferCategory
import com.weltalix.prinomex.domain.model.Order
import com.weltalix.prinomex.domain.model.PaymentCondition
import com.weltalix.prinomex.domain.model.PaymentForm
import com.weltalix.prinomex.domain.model.PriceTable
import com.weltalix.prinomex.domain.model.PriceTableClient
import com.weltalix.prinomex.domain.model.PriceTableProduct
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.domain.model.ProductEntryAndExit
import com.weltalix.prinomex.domain.model.ProductException
import com.weltalix.prinomex.domain.model.ProductFamily
import com.weltalix.prinomex.domain.model.ProductForYouProductList
import com.weltalix.prinomex.domain.model.ProductStock
import com.weltalix.prinomex.domain.model.ProductStore
import com.weltalix.prinomex.domain.model.RestrictedMix
import com.weltalix.prinomex.domain.model.RestrictedMixClient
import com.weltalix.prinomex.domain.model.SimilarProduct
import com.weltalix.prinomex.domain.model.SubGroup
import com.weltalix.prinomex.domain.model.SubGroupStore
import com.weltalix.prinomex.domain.model.Subsidiary
import com.weltalix.prinomex.exception.SaveSyncDataFailedException
import com.weltalix.prinomex.exception.SyncErrorException
import com.weltalix.prinomex.framework.SafeCrashlytics
import com.weltalix.prinomex.framework.annotations.EntityPrimaryKeys
import com.weltalix.prinomex.sealedClasses.Companies
import com.weltalix.prinomex.sealedClasses.ExceptionsErrorCodes
import com.weltalix.prinomex.utils.LoggerUtil
import com.weltalix.prinomex.utils.extensions.nonNullable

import kotlin.reflect.KClass

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus

/**
 * Open, with each table hook protected open, so a subclass can change how a single table is saved
 * while executeOnIo keeps the order of tables. The database, the EventBus and the flags are fixed
 * at construction and shared by every hook of one instance.
 */
open class SaveDataSyncUseCase(
    internal val db: AppDatabase,
    private val eventBus: EventBus,
    internal val globalValueUtils: GlobalValueUtils,
    internal val hasDelete: Boolean,
) {
    /**
     * One instance per use case, used only to turn entity simple names into the table names
     * carried by events and by SyncErrorException.
     */
    private val modelFriendlyNameUtils: ModelFriendlyNameUtils = ModelFriendlyNameUtils()

    /**
     * Entry point for one sync response. hasSafeInsert is not used by onExecute itself; it only
     * flows into the per-table save lambdas. hasThrowsSyncErrorException decides whether a failed
     * table aborts the remaining ones or is just logged. isAutomatic chooses lazy jobs over
     * immediate saves for every table.
     */
    suspend fun execute(
        syncResponse: SyncResponse,
        onJobCallback: (Job) -> Unit,
        hasSafeInsert: Boolean = false,
        hasThrowsSyncErrorException: Boolean = false,
        isFullSync: Boolean,
        isAutomatic: Boolean
    ) {
        // The caller suspends here until every hook has returned. In a manual sync that means all
        // tables are written; in an automatic sync it only means the lazy jobs have been created
        // and handed to onJobCallback.
        withContext(Dispatchers.IO) {
            executeOnIo(
                syncResponse,
                onJobCallback,
                hasSafeInsert,
                hasThrowsSyncErrorException,
                isFullSync,
                isAutomatic
            )
        }
    }

    /**
     * Runs the table hooks in a fixed order. The offers of the response are first split into
     * offers, activators and bonus products. A full sync saves the three tables on their own; a
     * partial sync replaces only the offers it brings, with their activators and bonus products.
     */
    private suspend fun executeOnIo(
        syncResponse: SyncResponse,
        onJobCallback: (Job) -> Unit,
        hasSafeInsert: Boolean,
        hasThrowsSyncErrorException: Boolean,
        isFullSync: Boolean,
        isAutomatic: Boolean
    ) {
        // These three local lists are the only offer data the offer hooks below receive; the
        // offers, activators and bonus products are not read from syncResponse again later.
        val offerList = arrayListOf<Offer>()
        val activatorsList = arrayListOf<OfferActivatorProduct>()
        val bonusList = arrayListOf<OfferBonusProduct>()
        // Each offer gets its own safeRun, so an offer whose action throws is logged and skipped
        // while the remaining offers are still processed. The split is done before any table is
        // saved.
        syncResponse.offers.forEach { offer ->
            safeRun(OfferForEachAction(offer, this, offerList, activatorsList, bonusList))
        }
        // The hooks run one after another. Each call returns once onExecute has either finished
        // the save or built a lazy job. Reordering these lines changes the order of table writes
        // in a manual sync.
        onSaveSubsidiary(syncResponse, onJobCallback, hasSafeInsert, hasThrowsSyncErrorException, isFullSync, isAutomatic)
        // App parameters come right after subsidiaries in the fixed order.
        onSaveAppParams(syncResponse, onJobCallback, hasSafeInsert, hasThrowsSyncErrorException, isFullSync, isAutomatic)
        onSaveCharter(syncResponse, onJobCallback, hasSafeInsert, hasThrowsSyncErrorException, isFullSync, isAutomatic)
        // The client save is one of the few that also receives isFullSync and isAutomatic, so its
        // behaviour can differ between full, partial and automatic syncs.
        onSaveClient(syncResponse, onJobCallback, hasSafeInsert, hasThrowsSyncErrorException, isFullSync, isAutomatic)
        onSavePriceTableClient(syncResponse, onJobCallback, hasSafeInsert, hasThrowsSyncErrorException, isFullSync, isAutomatic)
        onSaveEscalated(syncResponse, onJobCallback, hasSafeInsert, hasThrowsSyncErrorException, isFullSync, isAutomatic)
        onSaveEscalatedProduct(syncResponse, onJobCallback, hasSafeInsert, hasThrowsSyncErrorException, isFullSync, isAutomatic)
        onSaveGroup(syncResponse, onJobCallback, hasSafeInsert, hasThrowsSyncErrorException, isFullSync, isAutomatic)
        onSaveSubGroup(syncResponse, onJobCallback, hasSafeInsert, hasThrowsSyncErrorException, isFullSync, isAutomatic)
        onSavePaymentCondition(syncResponse, onJobCallback, hasSafeInsert, hasThrowsSyncErrorException, isFullSync, isAutomatic)
        onSavePaymentForm(syncResponse, onJobCallback, hasSafeInsert, hasThrowsSyncErrorException, isFullSync, isAutomatic)
        onSaveOfferCategory(syncResponse, onJobCallback, hasSafeInsert, hasThrowsSyncErrorException, isFullSync, isAutomatic)
        onSaveEscalatedRangeProduct(syncResponse, onJobCallback, hasSafeInsert, hasThrowsSyncErrorException, isFullSync, isAutomatic)
        onSaveForYouProductList(syncResponse, onJobCallback, hasSafeInsert, hasThrowsSyncErrorException, isFullSync, isAutomatic)
        onSaveProductForYouProductList(syncResponse, onJobCallback, hasSafeInsert, hasThrowsSyncErrorException, isFullSync, isAutomatic)
        onSavePriceTable(syncResponse, onJobCallback, hasSafeInsert, hasThrowsSyncErrorException, isFullSync, isAutomatic)
        // Orders also receive isFullSync, unlike most tables around them.
        onSaveOrder(syncResponse, onJobCallback, hasSafeInsert, hasThrowsSyncErrorException, isFullSync, isAutomatic)
        onSavePriceTableProduct(syncResponse, onJobCallback, hasSafeInsert, hasThrowsSyncErrorException, isFullSync, isAutomatic)
        onSaveRestrictedMix(syncResponse, onJobCallback, hasSafeInsert, hasThrowsSyncErrorException, isFullSync, isAutomatic)
        onSaveRestrictedMixClient(syncResponse, onJobCallback, hasSafeInsert, hasThrowsSyncErrorException, isFullSync, isAutomatic)
        onSaveProductFamily(syncResponse, onJobCallback, hasSafeInsert, hasThrowsSyncErrorException, isFullSync, isAutomatic)
        onSaveSimilarProduct(syncResponse, onJobCallback, hasSafeInsert, hasThrowsSyncErrorException, isFullSync, isAutomatic)
        if (isFullSync) {
            // In a full sync the three offer tables are separate onExecute calls. Each posts its
            // own events and can fail on its own, so a failing activator table does not undo the
            // saved offers.
            onSaveOffer(offerList, onJobCallback, hasSafeInsert, hasThrowsSyncErrorException, isFullSync, isAutomatic)
            onSaveOfferActivatorProduct(activatorsList, onJobCallback, hasSafeInsert, hasThrowsSyncErrorException, isFullSync, isAutomatic)
            onSaveOfferBonusProduct(bonusList, onJobCallback, hasSafeInsert, hasThrowsSyncErrorException, isFullSync, isAutomatic)
        } else {
            // A partial sync uses a single onExecute call for offers, activators and bonus
            // products together, so only one pair of events is posted and one error, named after
            // Offer, is raised for all three.
            onSaveOfferOnPartialSync(offerList, activatorsList, bonusList, onJobCallback, hasSafeInsert, hasThrowsSyncErrorException, isFullSync, isAutomatic)
        }
        // Customer offers and the product tables run after every offer path has returned, in both
        // full and partial syncs.
        onSaveCustomerOffer(syncResponse, onJobCallback, hasSafeInsert, hasThrowsSyncErrorException, isFullSync, isAutomatic)
        onSaveProduct(syncResponse, onJobCallback, hasSafeInsert, hasThrowsSyncErrorException, isFullSync, isAutomatic)
        onSaveProductStock(syncResponse, onJobCallback, hasSafeInsert, hasThrowsSyncErrorException, isFullSync, isAutomatic)
        onSaveProductException(syncResponse, onJobCallback, hasSafeInsert, hasThrowsSyncErrorException, isFullSync, isAutomatic)
        onSaveProductEntryAndExit(syncResponse, onJobCallback, hasSafeInsert, hasThrowsSyncErrorException, isFullSync, isAutomatic)
        onSaveGroupStore(syncResponse, onJobCallback, hasSafeInsert, hasThrowsSyncErrorException, isFullSync, isAutomatic)
        onSaveSubGroupStore(syncResponse, onJobCallback, hasSafeInsert, hasThrowsSyncErrorException, isFullSync, isAutomatic)
        onSaveProductStore(syncResponse, onJobCallback, hasSafeInsert, hasThrowsSyncErrorException, isFullSync, isAutomatic)
    }

    /**
     * Typical hook shape. fullList only decides whether a started event is sent and what is logged
     * on failure; the lambda reads its data from syncResponse itself. Inside the lambda, this is
     * the use case, which is passed on to the save helper.
     */
    protected open suspend fun onSaveSubsidiary(
        syncResponse: SyncResponse,
        onJobCallback: (Job) -> Unit,
        hasSafeInsert: Boolean,
        hasThrowsSyncErrorException: Boolean,
        isFullSync: Boolean,
        isAutomatic: Boolean
    ) = onExecute(
        entity = Subsidiary::class,
        fullList = syncResponse.subsidiaries,
        onSave = { saveSubsidiary(this, hasSafeInsert, syncResponse) },
        onJobCallback = onJobCallback,
        hasThrowsSyncErrorException = hasThrowsSyncErrorException,
        isFullSync = isFullSync,
        isAutomatic = isAutomatic
    )


    protected open suspend fun onSaveAppParams(
        syncResponse: SyncResponse,
        onJobCallback: (Job) -> Unit,
        hasSafeInsert: Boolean,
        hasThrowsSyncErrorException: Boolean,
        isFullSync: Boolean,
        isAutomatic: Boolean
    ) = onExecute(
        entity = AppParams::class,
        fullList = syncResponse.appParams,
        onSave = { saveAppParams(hasSafeInsert, syncResponse) },
        onJobCallback = onJobCallback,
        hasThrowsSyncErrorException = hasThrowsSyncErrorException,
        isFullSync = isFullSync,
        isAutomatic = isAutomatic
    )

    protected open suspend fun onSaveCharter(
        syncResponse: SyncResponse,
        onJobCallback: (Job) -> Unit,
        hasSafeInsert: Boolean,
        hasThrowsSyncErrorException: Boolean,
        isFullSync: Boolean,
        isAutomatic: Boolean
    ) = onExecute(
        entity = Charter::class,
        fullList = syncResponse.charters,
        onSave = { saveCharter(hasSafeInsert, syncResponse) },
        onJobCallback = onJobCallback,
        hasThrowsSyncErrorException = hasThrowsSyncErrorException,
        isFullSync = isFullSync,
        isAutomatic = isAutomatic
    )

    /**
     * SaveClientTables is built with the use case and all flags and then invoked as a function.
     * This lets the client save take part in full or partial and automatic handling.
     */
    protected open suspend fun onSaveClient(
        syncResponse: SyncResponse,
        onJobCallback: (Job) -> Unit,
        hasSafeInsert: Boolean,
        hasThrowsSyncErrorException: Boolean,
        isFullSync: Boolean,
        isAutomatic: Boolean
    ) = onExecute(
        entity = Client::class,
        fullList = syncResponse.clientList,
        onSave = { SaveClientTables(this, syncResponse, isFullSync, isAutomatic, hasSafeInsert)() },
        onJobCallback = onJobCallback,
        hasThrowsSyncErrorException = hasThrowsSyncErrorException,
        isFullSync = isFullSync,
        isAutomatic = isAutomatic
    )

    /**
     * The call in onSave has two parameters, so it resolves to a different overload with the same
     * name, not to this six-parameter hook; the same holds for the other hooks that repeat their
     * own name.
     */
    protected open suspend fun onSavePriceTableClient(
        syncResponse: SyncResponse,
        onJobCallback: (Job) -> Unit,
        hasSafeInsert: Boolean,
        hasThrowsSyncErrorException: Boolean,
        isFullSync: Boolean,
        isAutomatic: Boolean
    ) = onExecute(
        entity = PriceTableClient::class,
        fullList = syncResponse.clientTablePriceTableClients,
        onSave = { onSavePriceTableClient(hasSafeInsert, syncResponse) },
        onJobCallback = onJobCallback,
        hasThrowsSyncErrorException = hasThrowsSyncErrorException,
        isFullSync = isFullSync,
        isAutomatic = isAutomatic
    )

    protected open suspend fun onSaveEscalated(
        syncResponse: SyncResponse,
        onJobCallback: (Job) -> Unit,
        hasSafeInsert: Boolean,
        hasThrowsSyncErrorException: Boolean,
        isFullSync: Boolean,
        isAutomatic: Boolean
    ) = onExecute(
        entity = Escalated::class,
        fullList = syncResponse.escalateds,
        onSave = { syncEscalated(hasSafeInsert, syncResponse) },
        onJobCallback = onJobCallback,
        hasThrowsSyncErrorException = hasThrowsSyncErrorException,
        isFullSync = isFullSync,
        isAutomatic = isAutomatic
    )

    protected open suspend fun onSaveEscalatedProduct(
        syncResponse: SyncResponse,
        onJobCallback: (Job) -> Unit,
        hasSafeInsert: Boolean,
        hasThrowsSyncErrorException: Boolean,
        isFullSync: Boolean,
        isAutomatic: Boolean
    ) = onExecute(
        entity = EscalatedProduct::class,
        fullList = syncResponse.escalatedProducts,
        onSave = { syncEscalatedProduct(hasSafeInsert, syncResponse) },
        onJobCallback = onJobCallback,
        hasThrowsSyncErrorException = hasThrowsSyncErrorException,
        isFullSync = isFullSync,
        isAutomatic = isAutomatic
    )

    protected open suspend fun onSaveGroup(
        syncResponse: SyncResponse,
        onJobCallback: (Job) -> Unit,
        hasSafeInsert: Boolean,
        hasThrowsSyncErrorException: Boolean,
        isFullSync: Boolean,
        isAutomatic: Boolean
    ) = onExecute(
        entity = Group::class,
        fullList = syncResponse.groups,
        onSave = { onSaveGroup(hasSafeInsert, syncResponse) },
        onJobCallback = onJobCallback,
        hasThrowsSyncErrorException = hasThrowsSyncErrorException,
        isFullSync = isFullSync,
        isAutomatic = isAutomatic
    )

    protected open suspend fun onSaveSubGroup(
        syncResponse: SyncResponse,
        onJobCallback: (Job) -> Unit,
        hasSafeInsert: Boolean,
        hasThrowsSyncErrorException: Boolean,
        isFullSync: Boolean,
        isAutomatic: Boolean
    ) = onExecute(
        entity = SubGroup::class,
        fullList = syncResponse.subGroups,
        onSave = { onSaveSubGroup(hasSafeInsert, syncResponse) },
        onJobCallback = onJobCallback,
        hasThrowsSyncErrorException = hasThrowsSyncErrorException,
        isFullSync = isFullSync,
        isAutomatic = isAutomatic
    )

    /**
     * This overload takes syncResponse before hasSafeInsert, the reverse of most neighbouring
     * saves, so swapping the arguments would not compile rather than silently mix them up.
     */
    protected open suspend fun onSavePaymentCondition(
        syncResponse: SyncResponse,
        onJobCallback: (Job) -> Unit,
        hasSafeInsert: Boolean,
        hasThrowsSyncErrorException: Boolean,
        isFullSync: Boolean,
        isAutomatic: Boolean
    ) = onExecute(
        entity = PaymentCondition::class,
        fullList = syncResponse.paymentConditions,
        onSave = { onSavePaymentCondition(syncResponse, hasSafeInsert) },
        onJobCallback = onJobCallback,
        hasThrowsSyncErrorException = hasThrowsSyncErrorException,
        isFullSync = isFullSync,
        isAutomatic = isAutomatic
    )

    protected open suspend fun onSavePaymentForm(
        syncResponse: SyncResponse,
        onJobCallback: (Job) -> Unit,
        hasSafeInsert: Boolean,
        hasThrowsSyncErrorException: Boolean,
        isFullSync: Boolean,
        isAutomatic: Boolean
    ) = onExecute(
        entity = PaymentForm::class,
        fullList = syncResponse.paymentForms,
        onSave = { onSavePaymentForm(syncResponse, hasSafeInsert) },
        onJobCallback = onJobCallback,
        hasThrowsSyncErrorException = hasThrowsSyncErrorException,
        isFullSync = isFullSync,
        isAutomatic = isAutomatic
    )

    /**
     * Like the other block classes here, SaveOfferCategoryBlock is constructed and immediately
     * invoked, so a new instance is made each time this table is saved.
     */
    protected open suspend fun onSaveOfferCategory(
        syncResponse: SyncResponse,
        onJobCallback: (Job) -> Unit,
        hasSafeInsert: Boolean,
        hasThrowsSyncErrorException: Boolean,
        isFullSync: Boolean,
        isAutomatic: Boolean
    ) = onExecute(
        entity = OfferCategory::class,
        fullList = syncResponse.offerCategories,
        onSave = { SaveOfferCategoryBlock(this, hasSafeInsert, syncResponse)() },
        onJobCallback = onJobCallback,
        hasThrowsSyncErrorException = hasThrowsSyncErrorException,
        isFullSync = isFullSync,
        isAutomatic = isAutomatic
    )

    protected open suspend fun onSaveEscalatedRangeProduct(
        syncResponse: SyncResponse,
        onJobCallback: (Job) -> Unit,
        hasSafeInsert: Boolean,
        hasThrowsSyncErrorException: Boolean,
        isFullSync: Boolean,
        isAutomatic: Boolean
    ) = onExecute(
        entity = EscalatedRangeProduct::class,
        fullList = syncResponse.escalatedRanges,
        onSave = { syncEscalatedRangeProduct(hasSafeInsert, syncResponse) },
        onJobCallback = onJobCallback,
        hasThrowsSyncErrorException = hasThrowsSyncErrorException,
        isFullSync = isFullSync,
        isAutomatic = isAutomatic
    )

    protected open suspend fun onSaveForYouProductList(
        syncResponse: SyncResponse,
        onJobCallback: (Job) -> Unit,
        hasSafeInsert: Boolean,
        hasThrowsSyncErrorException: Boolean,
        isFullSync: Boolean,
        isAutomatic: Boolean
    ) = onExecute(
        entity = ForYouProductList::class,
        fullList = syncResponse.forYouProductLists,
        onSave = { syncForYouProductList(hasSafeInsert, syncResponse) },
        onJobCallback = onJobCallback,
        hasThrowsSyncErrorException = hasThrowsSyncErrorException,
        isFullSync = isFullSync,
        isAutomatic = isAutomatic
    )

    protected open suspend fun onSaveProductForYouProductList(
        syncResponse: SyncResponse,
        onJobCallback: (Job) -> Unit,
        hasSafeInsert: Boolean,
        hasThrowsSyncErrorException: Boolean,
        isFullSync: Boolean,
        isAutomatic: Boolean
    ) = onExecute(
        entity = ProductForYouProductList::class,
        fullList = syncResponse.productForYouProductList,
        onSave = { OnSaveProductForYouProductList(this, hasSafeInsert, syncResponse)() },
        onJobCallback = onJobCallback,
        hasThrowsSyncErrorException = hasThrowsSyncErrorException,
        isFullSync = isFullSync,
        isAutomatic = isAutomatic
    )

    protected open suspend fun onSavePriceTable(
        syncResponse: SyncResponse,
        onJobCallback: (Job) -> Unit,
        hasSafeInsert: Boolean,
        hasThrowsSyncErrorException: Boolean,
        isFullSync: Boolean,
        isAutomatic: Boolean
    ) = onExecute(
        entity = PriceTable::class,
        fullList = syncResponse.priceTables,
        onSave = { onSavePriceTable(hasSafeInsert, syncResponse) },
        onJobCallback = onJobCallback,
        hasThrowsSyncErrorException = hasThrowsSyncErrorException,
        isFullSync = isFullSync,
        isAutomatic = isAutomatic
    )

    /**
     * The order save is handed isFullSync, so what it writes or removes can depend on the kind of
     * sync.
     */
    protected open suspend fun onSaveOrder(
        syncResponse: SyncResponse,
        onJobCallback: (Job) -> Unit,
        hasSafeInsert: Boolean,
        hasThrowsSyncErrorException: Boolean,
        isFullSync: Boolean,
        isAutomatic: Boolean
    ) = onExecute(
        entity = Order::class,
        fullList = syncResponse.orders,
        onSave = { onSaveOrder(syncResponse, hasSafeInsert, isFullSync) },
        onJobCallback = onJobCallback,
        hasThrowsSyncErrorException = hasThrowsSyncErrorException,
        isFullSync = isFullSync,
        isAutomatic = isAutomatic
    )

    protected open suspend fun onSavePriceTableProduct(
        syncResponse: SyncResponse,
        onJobCallback: (Job) -> Unit,
        hasSafeInsert: Boolean,
        hasThrowsSyncErrorException: Boolean,
        isFullSync: Boolean,
        isAutomatic: Boolean
    ) = onExecute(
        entity = PriceTableProduct::class,
        fullList = syncResponse.priceTableProducts,
        onSave = { onSavePriceTableProduct(hasSafeInsert, syncResponse) },
        onJobCallback = onJobCallback,
        hasThrowsSyncErrorException = hasThrowsSyncErrorException,
        isFullSync = isFullSync,
        isAutomatic = isAutomatic
    )

    protected open suspend fun onSaveRestrictedMix(
        syncResponse: SyncResponse,
        onJobCallback: (Job) -> Unit,
        hasSafeInsert: Boolean,
        hasThrowsSyncErrorException: Boolean,
        isFullSync: Boolean,
        isAutomatic: Boolean
    ) = onExecute(
        entity = RestrictedMix::class,
        fullList = syncResponse.restrictedMixes,
        onSave = { onSaveRestrictedMix(hasSafeInsert, syncResponse) },
        onJobCallback = onJobCallback,
        hasThrowsSyncErrorException = hasThrowsSyncErrorException,
        isFullSync = isFullSync,
        isAutomatic = isAutomatic
    )

    protected open suspend fun onSaveRestrictedMixClient(
        syncResponse: SyncResponse,
        onJobCallback: (Job) -> Unit,
        hasSafeInsert: Boolean,
        hasThrowsSyncErrorException: Boolean,
        isFullSync: Boolean,
        isAutomatic: Boolean
    ) = onExecute(
        entity = RestrictedMixClient::class,
        fullList = syncResponse.restrictedMixClients,
        onSave = { onSaveRestrictedMixClient(hasSafeInsert, syncResponse) },
        onJobCallback = onJobCallback,
        hasThrowsSyncErrorException = hasThrowsSyncErrorException,
        isFullSync = isFullSync,
        isAutomatic = isAutomatic
    )

    protected open suspend fun onSaveProductFamily(
        syncResponse: SyncResponse,
        onJobCallback: (Job) -> Unit,
        hasSafeInsert: Boolean,
        hasThrowsSyncErrorException: Boolean,
        isFullSync: Boolean,
        isAutomatic: Boolean
    ) = onExecute(
        entity = ProductFamily::class,
        fullList = syncResponse.productFamilies,
        onSave = { OnSaveProductFamily(this, hasSafeInsert, syncResponse)() },
        onJobCallback = onJobCallback,
        hasThrowsSyncErrorException = hasThrowsSyncErrorException,
        isFullSync = isFullSync,
        isAutomatic = isAutomatic
    )

    protected open suspend fun onSaveSimilarProduct(
        syncResponse: SyncResponse,
        onJobCallback: (Job) -> Unit,
        hasSafeInsert: Boolean,
        hasThrowsSyncErrorException: Boolean,
        isFullSync: Boolean,
        isAutomatic: Boolean
    ) = onExecute(
        entity = SimilarProduct::class,
        fullList = syncResponse.similarProducts,
        onSave = { onSaveSimilarProduct(hasSafeInsert, syncResponse) },
        onJobCallback = onJobCallback,
        hasThrowsSyncErrorException = hasThrowsSyncErrorException,
        isFullSync = isFullSync,
        isAutomatic = isAutomatic
    )

    /**
     * Entity is Offer even though activators and bonus products are saved by the same block.
     * Events and a SyncErrorException therefore carry Offer's name and primary keys for a failure
     * in any of the three.
     */
    protected open suspend fun onSaveOfferOnPartialSync(
        offerList: List<Offer>,
        activatorsList: List<OfferActivatorProduct>,
        bonusProductList: List<OfferBonusProduct>,
        onJobCallback: (Job) -> Unit,
        hasSafeInsert: Boolean,
        hasThrowsSyncErrorException: Boolean,
        isFullSync: Boolean,
        isAutomatic: Boolean
    ) = onExecute(
        entity = Offer::class,
        fullList = offerList,
        onSave = { SaveOfferOnPartialSyncBlock(
            this,
            offerList,
            activatorsList,
            hasSafeInsert,
            isFullSync,
            bonusProductList
        )() },
        onJobCallback = onJobCallback,
        hasThrowsSyncErrorException = hasThrowsSyncErrorException,
        isFullSync = isFullSync,
        isAutomatic = isAutomatic
    )

    /**
     * Removes stored offers, together with their activators and bonus products, for the ids in
     * offerList, handled once per company code. Only offers kept by one of the two filters are
     * passed to a delete.
     */
    internal suspend fun deleteOffersAndActivatorsAndBonusProducts(offerList: List<Offer>) {
        // Ids are grouped per company because each DAO call is scoped to one subsidiary id. For
        // example, offers A (Dag) and B (Merchant) become two calls, [A] with Companies.Dag.cod
        // and [B] with Companies.Merchant.cod.
        val dagOfferIdsList = offerList.filterOnlyDag().map { it.offerId }
        val merchantOfferIdsList = offerList.filterOnlyMerchant().map { it.offerId }

        // Both deletes share one try, so if the Dag delete throws, the Merchant delete is skipped.
        // The exception is only printed in debug and never reaches the caller.
        try {
            safeDeleteOffersAndActivatorsAndBonus(
                dagOfferIdsList,
                Companies.Dag.cod
            )
            safeDeleteOffersAndActivatorsAndBonus(
                merchantOfferIdsList,
                Companies.Merchant.cod
            )
        } catch (e: Exception) {
            LoggerUtil.printStackTraceInDebug(e)
        }
    }

    /**
     * Thin forwarder to the offer DAO, with the id list and the subsidiary code passed unchanged.
     */
    internal suspend fun safeDeleteOffersAndActivatorsAndBonus(
        offerIdsList: List<String>,
        subsidiaryId: String,
    ) = db.offerDao.safeDeleteOffersAndActivatorsAndBonus(
        offerIdsList = offerIdsList,
        subsidiaryId = subsidiaryId
    )

    /**
     * Full-sync path for offers only. It saves the list built in executeOnIo rather than anything
     * read from the response.
     */
    protected open suspend fun onSaveOffer(
        offerList: List<Offer>,
        onJobCallback: (Job) -> Unit,
        hasSafeInsert: Boolean,
        hasThrowsSyncErrorException: Boolean,
        isFullSync: Boolean,
        isAutomatic: Boolean
    ) = onExecute(
        entity = Offer::class,
        fullList = offerList,
        onSave = { onSaveOffer(hasSafeInsert, offerList) },
        onJobCallback = onJobCallback,
        hasThrowsSyncErrorException = hasThrowsSyncErrorException,
        isFullSync = isFullSync,
        isAutomatic = isAutomatic
    )

    /**
     * Full-sync path for activator products, saved as its own table after the offers.
     */
    protected open suspend fun onSaveOfferActivatorProduct(
        activatorsList: List<OfferActivatorProduct>,
        onJobCallback: (Job) -> Unit,
        hasSafeInsert: Boolean,
        hasThrowsSyncErrorException: Boolean,
        isFullSync: Boolean,
        isAutomatic: Boolean
    ) = onExecute(
        entity = OfferActivatorProduct::class,
        fullList = activatorsList,
        onSave = { onSaveOfferActivatorProduct(hasSafeInsert, activatorsList) },
        onJobCallback = onJobCallback,
        hasThrowsSyncErrorException = hasThrowsSyncErrorException,
        isFullSync = isFullSync,
        isAutomatic = isAutomatic
    )

    /**
     * Full-sync path for bonus products, the last of the three offer tables.
     */
    protected open suspend fun onSaveOfferBonusProduct(
        bonusList: List<OfferBonusProduct>,
        onJobCallback: (Job) -> Unit,
        hasSafeInsert: Boolean,
        hasThrowsSyncErrorException: Boolean,
        isFullSync: Boolean,
        isAutomatic: Boolean
    ) = onExecute(
        entity = OfferBonusProduct::class,
        fullList = bonusList,
        onSave = { onSaveOfferBonusProduct(hasSafeInsert, bonusList) },
        onJobCallback = onJobCallback,
        hasThrowsSyncErrorException = hasThrowsSyncErrorException,
        isFullSync = isFullSync,
        isAutomatic = isAutomatic
    )

    protected open suspend fun onSaveCustomerOffer(
        syncResponse: SyncResponse,
        onJobCallback: (Job) -> Unit,
        hasSafeInsert: Boolean,
        hasThrowsSyncErrorException: Boolean,
        isFullSync: Boolean,
        isAutomatic: Boolean
    ) = onExecute(
        entity = CustomerOffer::class,
        fullList = syncResponse.customerOffers,
        onSave = { syncCustomerOffers(hasSafeInsert, syncResponse) },
        onJobCallback = onJobCallback,
        hasThrowsSyncErrorException = hasThrowsSyncErrorException,
        isFullSync = isFullSync,
        isAutomatic = isAutomatic
    )

    protected open suspend fun onSaveProduct(
        syncResponse: SyncResponse,
        onJobCallback: (Job) -> Unit,
        hasSafeInsert: Boolean,
        hasThrowsSyncErrorException: Boolean,
        isFullSync: Boolean,
        isAutomatic: Boolean
    ) = onExecute(
        entity = Product::class,
        fullList = syncResponse.products,
        onSave = { onSaveProduct(syncResponse, hasSafeInsert) },
        onJobCallback = onJobCallback,
        hasThrowsSyncErrorException = hasThrowsSyncErrorException,
        isFullSync = isFullSync,
        isAutomatic = isAutomatic
    )

    /**
     * OnSaveProductStock takes syncResponse before hasSafeInsert, unlike the other block classes
     * built with this use case.
     */
    protected open suspend fun onSaveProductStock(
        syncResponse: SyncResponse,
        onJobCallback: (Job) -> Unit,
        hasSafeInsert: Boolean,
        hasThrowsSyncErrorException: Boolean,
        isFullSync: Boolean,
        isAutomatic: Boolean
    ) = onExecute(
        entity = ProductStock::class,
        fullList = syncResponse.productStockList,
        onSave = { OnSaveProductStock(this, syncResponse, hasSafeInsert)() },
        onJobCallback = onJobCallback,
        hasThrowsSyncErrorException = hasThrowsSyncErrorException,
        isFullSync = isFullSync,
        isAutomatic = isAutomatic
    )

    protected open suspend fun onSaveProductException(
        syncResponse: SyncResponse,
        onJobCallback: (Job) -> Unit,
        hasSafeInsert: Boolean,
        hasThrowsSyncErrorException: Boolean,
        isFullSync: Boolean,
        isAutomatic: Boolean
    ) = onExecute(
        entity = ProductException::class,
        fullList = syncResponse.productExceptionList,
        onSave = { OnSaveProductException(this, hasSafeInsert, syncResponse)() },
        onJobCallback = onJobCallback,
        hasThrowsSyncErrorException = hasThrowsSyncErrorException,
        isFullSync = isFullSync,
        isAutomatic = isAutomatic
    )

    protected open suspend fun onSaveProductEntryAndExit(
        syncResponse: SyncResponse,
        onJobCallback: (Job) -> Unit,
        hasSafeInsert: Boolean,
        hasThrowsSyncErrorException: Boolean,
        isFullSync: Boolean,
        isAutomatic: Boolean
    ) = onExecute(
        entity = ProductEntryAndExit::class,
        fullList = syncResponse.productEntryAndExitList,
        onSave = { onSaveProductEntryAndExit(hasSafeInsert, syncResponse) },
        onJobCallback = onJobCallback,
        hasThrowsSyncErrorException = hasThrowsSyncErrorException,
        isFullSync = isFullSync,
        isAutomatic = isAutomatic
    )

    protected open suspend fun onSaveGroupStore(
        syncResponse: SyncResponse,
        onJobCallback: (Job) -> Unit,
        hasSafeInsert: Boolean,
        hasThrowsSyncErrorException: Boolean,
        isFullSync: Boolean,
        isAutomatic: Boolean
    ) = onExecute(
        entity = GroupStore::class,
        fullList = syncResponse.groupStoreList,
        onSave = { onSaveGroupStore(hasSafeInsert, syncResponse) },
        onJobCallback = onJobCallback,
        hasThrowsSyncErrorException = hasThrowsSyncErrorException,
        isFullSync = isFullSync,
        isAutomatic = isAutomatic
    )

    protected open suspend fun onSaveSubGroupStore(
        syncResponse: SyncResponse,
        onJobCallback: (Job) -> Unit,
        hasSafeInsert: Boolean,
        hasThrowsSyncErrorException: Boolean,
        isFullSync: Boolean,
        isAutomatic: Boolean
    ) = onExecute(
        entity = SubGroupStore::class,
        fullList = syncResponse.subGroupStoreList,
        onSave = { onSaveSubGroupStore(hasSafeInsert, syncResponse) },
        onJobCallback = onJobCallback,
        hasThrowsSyncErrorException = hasThrowsSyncErrorException,
        isFullSync = isFullSync,
        isAutomatic = isAutomatic
    )

    /**
     * Product stores are the last table in the fixed order.
     */
    protected open suspend fun onSaveProductStore(
        syncResponse: SyncResponse,
        onJobCallback: (Job) -> Unit,
        hasSafeInsert: Boolean,
        hasThrowsSyncErrorException: Boolean,
        isFullSync: Boolean,
        isAutomatic: Boolean
    ) = onExecute(
        entity = ProductStore::class,
        fullList = syncResponse.productStoreList,
        onSave = { OnSaveProductStore(this, hasSafeInsert, syncResponse)() },
        onJobCallback = onJobCallback,
        hasThrowsSyncErrorException = hasThrowsSyncErrorException,
        isFullSync = isFullSync,
        isAutomatic = isAutomatic
    )

    /**
     * Runs a plain, non-suspending block and swallows any Exception after printing it and logging
     * it through SafeCrashlytics. Nothing is rethrown, so the caller cannot tell that the block
     * failed.
     */
    internal fun safeRun(run: () -> Unit) {
        try {
            run()
        } catch (e: Exception) {
            e.printStackTrace()
            SafeCrashlytics.logException(e)
        }
    }

    /**
     * Shared driver for every table hook. It builds the job for one table, passes it to
     * onJobCallback, then returns it. hasSafeInsert is not a parameter here because the save
     * lambda already captures it.
     */
    internal suspend fun <T> onExecute(
        entity: KClass<*>,
        fullList: List<T>?,
        onSave: suspend () -> Unit,
        onJobCallback: (Job) -> Unit,
        hasThrowsSyncErrorException: Boolean,
        isFullSync: Boolean,
        isAutomatic: Boolean
    ): Job {
        // Automatic syncs get a lazy job that the caller starts; otherwise the save runs right away
        suspend fun onExecuteJob(): Job {
            return if (isAutomatic) {
                onExecuteLazy(entity, fullList, onSave, hasThrowsSyncErrorException, isFullSync)
            } else {
                onExecuteImmediate(entity, fullList, onSave, hasThrowsSyncErrorException, isFullSync)
            }
        }
        // The callback sees the job before the hook returns. In an automatic sync this is the only
        // way the caller can start or wait for that table's save.
        return onExecuteJob().also { job -> onJobCallback(job) }
    }

    /**
     * Builds a job that does nothing until started. If the caller never starts or joins it, that
     * table is never saved.
     */
    private fun <T> onExecuteLazy(
        entity: KClass<*>,
        fullList: List<T>?,
        onSave: suspend () -> Unit,
        hasThrowsSyncErrorException: Boolean,
        isFullSync: Boolean,
    ): Job {
        // The job runs in a new CoroutineScope on IO, not as a child of the caller's coroutine, so
        // cancelling the caller does not cancel it. A SyncErrorException thrown inside completes
        // this job exceptionally instead of reaching execute's caller.
        return CoroutineScope(Dispatchers.IO).launch(start = CoroutineStart.LAZY) {
            // Calls the five-parameter onExecute below, which does the events, the save and the
            // error handling.
            onExecute(entity, fullList, onSave, hasThrowsSyncErrorException, isFullSync)
        }
    }

    /**
     * Non-automatic path. The hook waits here for the work done on IO and gets back the Job that
     * the helper returns.
     */
    internal suspend fun <T> onExecuteImmediate(
        entity: KClass<*>,
        fullList: List<T>?,
        onSave: suspend () -> Unit,
        hasThrowsSyncErrorException: Boolean,
        isFullSync: Boolean
    ): Job {
        return withContext(Dispatchers.IO) {
            // Delegates to a six-parameter onExecuteImmediate that takes this use case as its
            // first argument. The qualified this@SaveDataSyncUseCase is needed because, inside
            // withContext, plain this is the CoroutineScope.
            onExecuteImmediate(this@SaveDataSyncUseCase, entity, fullList, onSave, hasThrowsSyncErrorException, isFullSync)
        }
    }

    /**
     * Does the actual work for one table: events around the save and, on failure, logging plus the
     * optional SyncErrorException. Both the lazy job and the immediate path end up here.
     */
    internal suspend fun <T> onExecute(
        entity: KClass<*>,
        fullList: List<T>?,
        onSave: suspend () -> Unit,
        hasThrowsSyncErrorException: Boolean,
        isFullSync: Boolean
    ) {
        // The class's simple name, e.g. Offer for Offer::class, is the key for the friendly table
        // name used in events and errors.
        val className = entity.simpleName.nonNullable()

        // Any Exception from the events or the save is caught here. A table failure therefore
        // stops the whole sync only when syncThrows rethrows; otherwise executeOnIo moves on to
        // the next table.
        try {
            onSaveWithEventDispatchers(className, fullList, onSave, isFullSync)
        } catch (e: Exception) {
            // The failed list itself is logged, flattened by toString into the message of a
            // SaveSyncDataFailedException, followed by the original exception. A null list is
            // logged as the text null.
            SafeCrashlytics.logException(SaveSyncDataFailedException(fullList.toString()))
            SafeCrashlytics.logException(e)
            e.printStackTrace()
            syncThrows(hasThrowsSyncErrorException, className, entity)
        }
    }

    /**
     * Wraps one save with its two events. If onSave throws, the finished event is not posted, so
     * listeners can see a started event with no matching finished event for that table.
     */
    internal suspend fun <T> onSaveWithEventDispatchers(
        className: String,
        fullList: List<T>?,
        onSave: suspend () -> Unit,
        isFullSync: Boolean
    ) {
        // For an empty or null list, no started event is posted, but a finished event still
        // follows once onSave returns.
        dispatcherEventStartedSync( className, fullList, isFullSync)
        onSave()
        dispatcherEventFinishedSync(className, isFullSync)
    }

    /**
     * Turns a caught failure into a SyncErrorException only when the caller asked for it. With the
     * flag off, the failure ends at the logging in onExecute.
     */
    private fun syncThrows(
        hasThrowsSyncErrorException: Boolean,
        className: String,
        entity: KClass<*>
    ) {
        if (hasThrowsSyncErrorException) {
            // The exception carries the friendly table name, the primary key names read from the
            // entity's annotation, and the fixed SyncErrorException error code.
            throw SyncErrorException(
                tableName = getModelFriendlyName(className),
                primaryKeys = entity.reflectBaseModelPrimaryKeys(),
                errorCode = ExceptionsErrorCodes.SyncErrorException.errorCode
            )
        }
    }

    /**
     * Reads the EntityPrimaryKeys annotation from the entity class, using the first one found, and
     * returns its key names in declared order. A class without the annotation yields an empty
     * list, so the exception is still built.
     */
    private fun KClass<*>.reflectBaseModelPrimaryKeys(): List<String> {
        return annotations.filterIsInstance<EntityPrimaryKeys>()
            .firstOrNull()?.let { entityPrimaryKeys -> entityPrimaryKeys.primaryKeys.toList() }
            ?: emptyList()
    }

    /**
     * Posts a SyncTableStartedEvent only for a list that is present and non-empty. For example, 3
     * incoming clients send one started event for the Client table, while an absent or empty list
     * sends none.
     */
    private fun <T> dispatcherEventStartedSync(
        className: String,
        fullList: List<T>?,
        isFullSync: Boolean,
    ) {
        // A null list counts as empty, and an exception thrown by isNotEmpty is treated as false
        // rather than failing the save.
        val isListNotEmpty = try { fullList?.isNotEmpty() ?: false } catch (e: Exception) { false }
        if (isListNotEmpty) {
            eventBus.post(SyncTableStartedEvent(getModelFriendlyName(className), isFullSync))
        }
    }

    /**
     * Posted after every save that returned normally, whatever the size of the list, with the same
     * friendly name as the started event.
     */
    private fun dispatcherEventFinishedSync(
        className: String,
        fullSync: Boolean,
    ) {
        eventBus.post(SyncTableFinishedEvent(getModelFriendlyName(className), fullSync))
    }

    /**
     * Both events and SyncErrorException use this lookup, so the name a listener receives matches
     * the name in an error for the same table.
     */
    private fun getModelFriendlyName(className: String): String = modelFriendlyNameUtils.getModelFriendlyName(className)

}

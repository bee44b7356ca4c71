/*
 * Holds app-wide session state: the service address, the selected subsidiary and client, and many
 * screen and sync flags. The setters for serviceUrl, servicePort, subsidiaryId, client and
 * thisClientHasRestrictedMix copy the value into Koin properties, and getClientId and
 * getSafeSubsidiaryId fall back to those properties. Assigning a usable subsidiaryId or a non-null
 * client starts an IO coroutine that saves the selection through the repositories. For a
 * subsidiary, that coroutine also loads the user's data in it and posts a SubsidiaryChangedEvent.
 * The setters return before that work ends, so the vendor id and subsidiary name can briefly hold
 * old values.
 */
package com.weltalix.prinomex.business

import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.events.SubsidiaryChangedEvent
import com.weltalix.prinomex.domain.model.Client
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.domain.model.PhotoLink
import com.weltalix.prinomex.domain.model.Subsidiary
import com.weltalix.prinomex.domain.repository.AppParamsRepository
import com.weltalix.prinomex.domain.repository.ClientRepository
import com.weltalix.prinomex.domain.repository.GlobalValueRepository
import com.weltalix.prinomex.domain.repository.SubsidiaryRepository
import com.weltalix.prinomex.domain.repository.UserRepository
import com.weltalix.prinomex.exception.GlobalValueNotFoundException
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.SafeCrashlytics
import com.weltalix.prinomex.sealedClasses.AppParamsTypePriceTable
import com.weltalix.prinomex.sealedClasses.Companies
import com.weltalix.prinomex.sealedClasses.InclusionTypeCode
import com.weltalix.prinomex.utils.LoggerUtil
import com.weltalix.prinomex.utils.extensions.isNotNullOrNotEmptyOrNotBlank
import com.weltalix.prinomex.utils.extensions.safeRunAsync

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.core.KoinComponent

/**
 * Koin must be started before this is built, because init runs the servicePort setter, which calls
 * getKoin().
 */
class GlobalValueUtils(
    private val clientRepository: ClientRepository,
    private val globalValueRepository: GlobalValueRepository,
    private val subsidiaryRepository: SubsidiaryRepository,
    private val userRepository: UserRepository,
    private val appParamsRepository: AppParamsRepository,
) : KoinComponent {

    /** Set while InitImportantDataUseCase or NewInitImportantDataUseCase runs. */
    val hasProcessImportantData = java.util.concurrent.atomic.AtomicBoolean(false)

    /** The seller id in the selected company, set by updateLoggedUserData. */
    fun getVendorId(): String = LoggedUser.currentUserId

    var serviceUrl: String = ""
        set(value) {

            // The Koin property is written before the field, so other components read the same
            // URL.
            getKoin().setProperty("serviceUrl", value)
            field = value
        }

    var servicePort: Int = 5000
        set(value) {

            // Koin holds the port as text, so readers of "servicePort" must parse it back to a
            // number.
            getKoin().setProperty("servicePort", value.toString())
            field = value
        }
    var seeImportantProducts: Boolean = true

    init {
        // The initializer on the declaration writes the backing field directly; assigning 5000
        // again here runs the setter, so the Koin property is published at construction.
        servicePort = 5000
    }

    var clearedDb: Boolean = false

    var subsidiaryId: String = ""
        set(value) {
            // Values that fail the check are logged and dropped, keeping the old id, so this
            // setter cannot clear the subsidiary.
            if (value.isNotNullOrNotEmptyOrNotBlank()) {
                LoggerUtil.printlnInDebug("GlobalValueUtils - Change: sub - SubsidiaryId -> old = $field - new = $value")
                field = value
                getKoin().setProperty("subsidiaryId", value)
                // The handler gets null on normal completion and the exception on failure; only
                // failures are logged.
                updateSelectedCompany(value).invokeOnCompletion {
                    it?.let {
                        SafeCrashlytics.logException(it)
                    }
                }
            } else {
                LoggerUtil.printlnInDebug("GlobalValueUtils - Not Change: - SubsidiaryId -> old = $field - new = $value")
            }
        }

    var client: Client? = null
        set(value) {
            // Null is ignored, so once a client is set, this setter cannot clear it and
            // getClientId keeps returning the old id.
            if (value != null) {
                LoggerUtil.printlnInDebug("GlobalValueUtils - Change: cli - Client -> old = $field - new = $value")
                field = value
                // Only the id goes into Koin, which is what getClientId's fallback returns.
                getKoin().setProperty("client", value.clientId)
                updateSelectedClient(value)
            } else {
                LoggerUtil.printlnInDebug("GlobalValueUtils - Not Change: Client -> old = $field - new = $value")
            }
        }

    var currentActivityComponentClassName: String = ""

    var currentFragmentJavaClassSimpleName: String = ""


    val nameUserSharedPreferences = "userSharedPreferences"


    var thisClientHasRestrictedMix: Boolean = false
        set(value) {

            getKoin().setProperty("thisClientHasRestrictedMix", value.toString())
            field = value
        }

    var typePriceTable: String = AppParamsTypePriceTable.Min.type
    var currentAvailableHeightScreen: Int = 0
    var canSellToCurrentClientInCurrentSubsidiary: Boolean = false
    var currentSubsidiaryName: String = ""
    var canPartiallySync: Boolean = true
    /**
     * The caller address of the last generic dialog click; a dialog with a countdown ignores the
     * first click from a new caller while its countdown runs.
     */
    var lastClassFunctionAddress: String = ""
    var noHasOrderOrItemsInOrderIsEmpty: Boolean = false
    var photoLink = PhotoLink()

    var serviceSendOrderUrl: String = "https://service.sales-app.example"
    var serviceSendOrderPort: Int = 443
    val serviceApiB2BUrl: String = "https://api-b2b.sales-app.example/"

    var thisSellerCanChooseWhenToProcessOffers: Boolean = false
        set(value) {
            field = value
            LoggerUtil.printlnInDebug("GlobalValueUtils = field = $field --- value = $value")
        }

    var mainActivityIsRunning: Boolean = false

    var menuActivityIsRunning: Boolean = false

    var isRecommendedVersion: Boolean = true

    var lastDateReceivedFromServer: Long = 0

    var isPhoneDateIsValid: Boolean = true

    var openOrdersMustBeCleared: Boolean = false

    var needReloadAllDataInSelectionClientFragment: Boolean = false

    var storeVision: Boolean = false

    var inclusionTypeCode: Int = InclusionTypeCode.Default.code

    var subsidiaryList: ArrayList<Subsidiary> = arrayListOf()

    /**
     * Clears the selection on all rows before saving this one, which is mutated to selected =
     * true, so the previous client stops being selected. The setter discards the returned Job.
     */
    private fun updateSelectedClient(client: Client) =
        CoroutineScope(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler).launch {
            clientRepository.unselectAllAsync()
            client.selected = true

            clientRepository.updateAsync(client)
            globalValueRepository.updateSelectClientAsync(client.clientId)
        }

    /**
     * The steps run in order: persist the company id, load the user's data for it, then notify
     * listeners. Rapid repeated assignments start separate coroutines that may finish in any
     * order.
     */
    private fun updateSelectedCompany(companyId: String) =
        CoroutineScope(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler).launch {
            updateCompanyIdInGlobalValue(companyId)
            updateLoggedUserData(companyId)
            OrderInProgress.eventBus.post(SubsidiaryChangedEvent(getSafeSubsidiaryId()))
        }

    internal suspend fun updateCompanyIdInGlobalValue(companyId: String) {
        val updatedRows = globalValueRepository.updateSelectCompanyIdAsync(companyId)
        // Zero updated rows means there was no global value row to change; this is only logged, so
        // the user data is still loaded.
        if (updatedRows == 0) {
            SafeCrashlytics.logException(GlobalValueNotFoundException())
        }
    }

    internal suspend fun updateLoggedUserData(companyId: String) {
        safeRunAsync {

            val userSubsidiary = subsidiaryRepository.findUserSubsidiaryAsync(companyId)

            // getVendorId reads this, so it returns the previous subsidiary's seller id until this
            // line runs.
            LoggedUser.currentUserId = userSubsidiary.userId

            LoggedUser.sellingEnabled = userSubsidiary.sellingEnabled

            currentSubsidiaryName = userSubsidiary.name

            refreshCurrentlyLoggedUser()
        }
    }

    internal suspend fun refreshCurrentlyLoggedUser() {

        // Loads only when no user is cached; an existing user is kept across subsidiary changes.
        if (LoggedUser.currentlyLoggedUser == null) {

            safeRunAsync {
                val lastLoggedUser = userRepository.getLastLoggedUserAsync()

                LoggedUser.currentlyLoggedUser = lastLoggedUser
            }
        }
    }


    /**
     * Tries the field first, then the Koin property, then an empty string.
     */
    fun getClientId() =
        client?.clientId ?: getKoin().getProperty("client") ?: ""

    /**
     * With an empty field and no Koin property set, this returns "02".
     */
    fun getSafeSubsidiaryId() =
        if (subsidiaryId.isNotEmpty()) subsidiaryId else getKoin().getProperty("subsidiaryId", "02")

    val clientId: String
        /**
         * Without the JvmName, this getter would compile to getClientId() and clash with the
         * function above.
         */
        @JvmName("clientIdValue") get() = getClientId()

    val safeSubsidiaryId: String
        @JvmName("safeSubsidiaryIdValue") get() = getSafeSubsidiaryId()


    fun getCurrentColorPrimaryDark(): Int =
        if (subsidiaryId == Companies.Dag.cod) {
            R.color.dagPrimaryColorDark
        } else {
            R.color.merchantPrimaryColorDark
        }

    fun getServiceUrl_2(): Int {
        return R.string.production_base_url
    }

    suspend fun refreshPhotoLink() {
        photoLink = appParamsRepository.getPhotoLinkAsync()
    }

    /**
     * Exceptions are logged and swallowed, so photoLink keeps its previous value when the refresh
     * fails.
     */
    suspend fun safeRefreshPhotoLink() {
        try {
            refreshPhotoLink()
        } catch (ex: Exception) {
            ex.printStackTrace()
            SafeCrashlytics.logException(ex)
        }
    }

    /**
     * Unlike safeRefreshPhotoLink, this does not catch errors; a failure reaches the caller and
     * leaves the flag unchanged.
     */
    suspend fun refreshRecommendedVersion() {
        this.isRecommendedVersion = appParamsRepository.isRecommendedVersion()
    }
}

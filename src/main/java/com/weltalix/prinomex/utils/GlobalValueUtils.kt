/*
 * Holds app-wide session state (selected subsidiary, selected client, service endpoint and
 * assorted UI flags) in one Koin component, and mirrors several values into Koin properties so
 * code that reads those properties sees the same values. Assigning subsidiaryId or client updates
 * the field and the property at once, then launches an IO coroutine that persists the selection
 * through the repositories. The subsidiary path also refreshes LoggedUser and finally posts a
 * SubsidiaryChangedEvent. getClientId and getSafeSubsidiaryId fall back to the Koin properties
 * when the fields are empty.
 */
package com.weltalix.prinomex.utils

import com.weltalix.prinomex.R
import com.weltalix.prinomex.enums.AppParamsTypePriceTable
import com.weltalix.prinomex.enums.Companies
import com.weltalix.prinomex.events.SubsidiaryChangedEvent
import com.weltalix.prinomex.exception.GlobalValueNotFoundException
import com.weltalix.prinomex.extensions.isNotNullOrNotEmptyOrNotBlank
import com.weltalix.prinomex.model.Client
import com.weltalix.prinomex.model.OrderInProgress
import com.weltalix.prinomex.model.Subsidiary
import com.weltalix.prinomex.model.repository.ClientRepository
import com.weltalix.prinomex.model.repository.GlobalValueRepository
import com.weltalix.prinomex.model.repository.SubsidiaryRepository
import com.weltalix.prinomex.model.repository.UserRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.core.KoinComponent

class GlobalValueUtils(
    private val clientRepository: ClientRepository,
    private val globalValueRepository: GlobalValueRepository,
    private val subsidiaryRepository: SubsidiaryRepository,
    private val userRepository: UserRepository
) : KoinComponent {

    var seeImportantProducts = true
    var clearedDb: Boolean = false

    var subsidiaryId: String = ""
        set(value) {
            // Empty or blank values are ignored and the previous id is kept, so this setter can
            // never reset the id to "".
            if (value.isNotNullOrNotEmptyOrNotBlank()) {
                println("GlobalValueUtils - Change: sub - SubsidiaryId -> old = $field - new = $value")
                field = value
                getKoin().setProperty("subsidiaryId", value)
                // The field and Koin property are already updated, so readers see the new id
                // before persistence finishes; a non-null completion cause means the job failed or
                // was cancelled, and it is logged.
                updateSelectedCompany(value).invokeOnCompletion {
                    it?.let { SafeCrashlytics.logException(it) }
                }
            } else {
                println("GlobalValueUtils - Not Change: - SubsidiaryId -> old = $field - new = $value")
            }
        }

    var client: Client? = null
        set(value) {
            // Null is ignored, so the selected client cannot be cleared through this setter.
            if (value != null) {
                println("GlobalValueUtils - Change: cli - Client -> old = $field - new = $value")
                field = value
                getKoin().setProperty("client", value)
                // The returned Job is not awaited; failures reach only
                // CoroutineExceptionHandlers.exceptionHandler.
                updateSelectedClient(value)
            } else {
                println("GlobalValueUtils - Not Change: Client -> old = $field - new = $value")
            }
        }
    var currentActivityComponentClassName: String = ""
    val nameUserSharedPreferences: String = "userSharedPreferences"
    var serviceUrl: String = ""
        set(value) {
            getKoin().setProperty("serviceUrl", value)
            field = value
        }
    var servicePort: Int = 0
        set(value) {
            getKoin().setProperty("servicePort", value)
            field = value
        }

    /**
     * Initializers and init blocks run in declaration order, so this runs after servicePort's own
     * initializer; thisClientHasRestrictedMix is declared later and gets no Koin property until it
     * is assigned.
     */
    init {
        // Assigned through the setter so the Koin property is registered as well
        servicePort = 443
    }

    var thisClientHasRestrictedMix: Boolean = false
        set(value) {
            getKoin().setProperty("thisClientHasRestrictedMix", value)
            field = value
        }

    /**
     * With a null client and no "client" property, this returns "".
     */
    fun getClientId(): String =
        client?.clientId ?: getKoin().getProperty<Client>("client")?.clientId ?: ""

    var typePriceTable: String = AppParamsTypePriceTable.MIN.type

    var currentAvailableHeightScreen: Int = 0

    var canSellToCurrentClientInCurrentSubsidiary = false

    var currentSubsidiaryName: String = ""

    var canPartiallySync: Boolean = true

    var canShowDialogSelectPaymentCondition: Boolean = false

    // Falls back to the Koin property, then to subsidiary "02"
    fun getSafeSubsidiaryId(): String =
        if (subsidiaryId.isNotEmpty()) subsidiaryId
        else getKoin().getProperty("subsidiaryId", "02")

    /**
     * The JvmName keeps this getter from clashing with the JVM signature of getSafeSubsidiaryId().
     */
    val safeSubsidiaryId: String
        @JvmName("safeSubsidiaryIdValue") get() = getSafeSubsidiaryId()

    private fun updateSelectedClient(client: Client) =
        CoroutineScope(CoroutineExceptionHandlers.exceptionHandler + Dispatchers.IO).launch {
            // Every client is unselected before this one is marked and saved, which leaves at most
            // this client selected.
            clientRepository.unselectAllAsync()
            client.selected = true
            clientRepository.updateAsync(client)
            globalValueRepository.updateSelectClientAsync(client.clientId)
        }

    private fun updateSelectedCompany(subsidiaryIdGlobalValue: String) =
        CoroutineScope(CoroutineExceptionHandlers.exceptionHandler + Dispatchers.IO).launch {
            val time = System.nanoTime()
            // Both updates run in sequence, and the event is posted last so subscribers see the
            // refreshed LoggedUser and currentSubsidiaryName; the event reads the current id,
            // which may be newer if it was reassigned meanwhile.
            updateCompanyIdInGlobalValue(subsidiaryIdGlobalValue)
            updateLoggedUserData(subsidiaryIdGlobalValue)
            // This is integer division of nanoseconds, so 2,500,000 ns logs as 2 ms.
            val timeExecution = System.nanoTime() - time
            println("GlobalValueUtils - TIME FINISH - *(CurrentThread: ${Thread.currentThread()}) updateSelectedCompany: time in milliseconds: ${timeExecution / 1000000}")
            OrderInProgress.eventBus.post(SubsidiaryChangedEvent(getSafeSubsidiaryId()))
        }

    private suspend fun updateCompanyIdInGlobalValue(subsidiaryIdGlobalValue: String) {
        with(globalValueRepository.updateSelectCompanyIdAsync(subsidiaryIdGlobalValue)) {
            // A count of 0 means no global value row was updated; it is logged rather than thrown,
            // so the user data update still runs.
            if (this == 0) SafeCrashlytics.logException(GlobalValueNotFoundException())
        }
    }

    private suspend fun updateLoggedUserData(subsidiaryId: String) {
        // If the subsidiary lookup throws, LoggedUser and currentSubsidiaryName stay unchanged and
        // the failure is only logged.
        try {
            val subsidiary = subsidiaryRepository.findUserSubsidiaryAsync(subsidiaryId)
            println("GlobalValueUtils - Update loggedUserData - Init - ID: ${LoggedUser.currentUserId} - sellingEnabled: ${LoggedUser.sellingEnabled}")
            LoggedUser.currentUserId = subsidiary.userId
            LoggedUser.sellingEnabled = subsidiary.sellingEnabled
            println("GlobalValueUtils - Update loggedUserData - Finish - ID: ${LoggedUser.currentUserId} - sellingEnabled: ${LoggedUser.sellingEnabled}")
            currentSubsidiaryName = subsidiary.name
            refreshCurrentlyLoggedUser()
        } catch (exception: Exception) {
            SafeCrashlytics.logException(exception)
            exception.printStackTrace()
        }
    }

    private suspend fun refreshCurrentlyLoggedUser() {
        // A user that is already cached is kept across subsidiary changes; the repository is
        // queried only when none is set.
        if (LoggedUser.currentlyLoggedUser != null) return
        try {
            val user = userRepository.getLastLoggedUserAsync()
            LoggedUser.currentlyLoggedUser = user
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Any id other than DAG's code, including "", gets the merchant colors.
     */
    fun getCurrentColorPrimaryDark() =
        if (subsidiaryId == Companies.DAG.cod) R.color.dagPrimaryColorDark else R.color.merchantPrimaryColorDark

    fun getCurrentAccentColor() =
        if (subsidiaryId == Companies.DAG.cod) R.color.dagColorAccent else R.color.merchantColorAccent

    fun getUrlInPreferences() = R.string.production_base_url

    /**
     * Unlike the values above, these lists are not mirrored into Koin properties.
     */
    var subsidiaryList: ArrayList<Subsidiary> = arrayListOf()

    var subsidiaryListUI: ArrayList<Subsidiary> = arrayListOf()

}

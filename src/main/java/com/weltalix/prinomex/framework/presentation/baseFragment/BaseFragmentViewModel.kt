/*
 * Backs a base fragment by recording the current fragment name and available screen height into
 * the shared GlobalValueUtils and starting auto-sync. It also offers suspend lookups for escalated
 * ids and valid offers. The offer lookups read the client id, subsidiary and restricted-mix flag
 * from that shared state at call time, so changes made elsewhere affect later results.
 * showDateExploit runs the date check on the main dispatcher and reports an invalid date through a
 * callback.
 */
package com.weltalix.prinomex.framework.presentation.baseFragment

import androidx.lifecycle.viewModelScope
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.DateExploitBusiness
import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.domain.repository.OfferRepository
import com.weltalix.prinomex.domain.repository.EscalatedRepository
import com.weltalix.prinomex.domain.usecase.AutoSyncUseCase
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.presentation.commons.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BaseFragmentViewModel(
    private val globalValueUtils: GlobalValueUtils,
    private val autoSyncUseCase: AutoSyncUseCase,
    private val escalatedRepository: EscalatedRepository,
    private val offerRepository: OfferRepository,
    private val dateExploitBusiness: DateExploitBusiness
) : BaseViewModel() {
    /**
     * The screen values are stored before auto-sync starts, and the full-sync check runs only
     * after startAutoSync.
     */
    fun onStarExecute(currentFragmentJavaClassSimpleName: String, currentAvailableHeightScreen: Int) {
        globalValueUtils.currentFragmentJavaClassSimpleName = currentFragmentJavaClassSimpleName
        globalValueUtils.currentAvailableHeightScreen = currentAvailableHeightScreen
        autoSyncUseCase.startAutoSync()
        autoSyncUseCase.checkHasExistsFullSyncResponseToSave()
    }

    /**
     * orEmpty turns a null id into an empty string, so a product with no escalated id yields ""
     * instead of null.
     */
    suspend fun getEscalatedIdAsync(productId: String): String = escalatedRepository.getEscalatedIdAsync(productId).orEmpty()

    suspend fun getOffersAsync(productId: String): List<Offer> = offerRepository.getOnlyValidOfferAsync(
        productId = productId,
        clientId = globalValueUtils.clientId,
        subsidiaryId = globalValueUtils.getSafeSubsidiaryId(),
        thisClientHasRestrictedMix = globalValueUtils.thisClientHasRestrictedMix
    )

    /**
     * Applies the same client, subsidiary and restricted-mix filters as getOffersAsync, passed
     * positionally in that order, to a list of offer ids.
     */
    suspend fun getOffersListByOfferIdsAsync(offerIds: List<String>): List<Offer> = offerRepository.getOnlyValidOfferListAsync(
        offerIds,
        globalValueUtils.clientId,
        globalValueUtils.getSafeSubsidiaryId(),
        globalValueUtils.thisClientHasRestrictedMix
    )

    /**
     * The callback runs only when execute returns true, on the main thread so it can touch UI.
     * Because it is launched in viewModelScope, it is cancelled when the ViewModel is cleared.
     */
    fun showDateExploit(onIsInvalidDate: () -> Unit) {
        viewModelScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            if (dateExploitBusiness.execute()) {
                onIsInvalidDate()
            }
        }
    }
}

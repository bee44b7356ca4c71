/*
 * Serves as the shared presenter for fragments. On start it records the current fragment name and
 * available screen height in the shared globalValueUtils, then starts auto sync. The offer lookups
 * read the client, subsidiary and restricted-mix values from that same shared object at call time,
 * and showDateExploit reads the stored fragment name. For that reason onStarExecute must run first
 * for the current fragment.
 */
package com.weltalix.prinomex.framework.presentation.baseFragment

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.DateExploitBusiness
import com.weltalix.prinomex.domain.repository.EscalatedRepository
import com.weltalix.prinomex.domain.repository.OfferRepository
import com.weltalix.prinomex.domain.usecase.AutoSyncUseCase
import com.weltalix.prinomex.domain.usecase.order.ResetApplicationWhenSelectedOrderHasADifferentClientThanTheSelectedClientUseCase
import com.weltalix.prinomex.sealedClasses.FragmentName

class BaseFragmentPresenter(
    private val globalValueUtils: GlobalValueUtils,
    private val autoSyncUseCase: AutoSyncUseCase,
    private val offerRepository: OfferRepository,
    private val dateExploitBusiness: DateExploitBusiness,
    private val escalatedRepository: EscalatedRepository,
    private val resetApplicationWhenSelectedOrderHasADifferentClientThanTheSelectedClientUseCase: ResetApplicationWhenSelectedOrderHasADifferentClientThanTheSelectedClientUseCase
) {
    /**
     * The name is written before anything else so that a later showDateExploit compares against
     * this fragment rather than the previous one.
     */
    fun onStarExecute(currentFragmentJavaClassSimpleName: String, currentAvailableHeightScreen: Int){
        globalValueUtils.currentFragmentJavaClassSimpleName = currentFragmentJavaClassSimpleName
        globalValueUtils.currentAvailableHeightScreen = currentAvailableHeightScreen

        autoSyncUseCase.startAutoSync()
        autoSyncUseCase.checkHasExistsFullSyncResponseToSave()
    }

    suspend fun getEscalatedIdAsync(productId: String): String? =
        escalatedRepository.getEscalatedIdAsync(productId)

    /**
     * Filters by whichever client and subsidiary globalValueUtils holds at this moment, so a
     * client change between calls changes the result.
     */
    suspend fun getOffersAsync(productId: String) =
        offerRepository.getOnlyValidOfferAsync(productId, globalValueUtils.clientId, globalValueUtils.safeSubsidiaryId, globalValueUtils.thisClientHasRestrictedMix)

    suspend fun getOffersListByOfferIdsAsync(offerIds: List<String>) =
        offerRepository.getOnlyValidOfferListAsync(offerIds, globalValueUtils.clientId, globalValueUtils.safeSubsidiaryId, globalValueUtils.thisClientHasRestrictedMix)

    /**
     * Skips the check on the splash and login fragments. On any other fragment the callback runs
     * only when execute() returns true.
     */
    suspend fun showDateExploit(onIsInvalidDate: () -> Unit){
        if(globalValueUtils.currentFragmentJavaClassSimpleName == FragmentName.SplashFragment.name
            || globalValueUtils.currentFragmentJavaClassSimpleName == FragmentName.Login.name
        ){
            return
        }
        val result = dateExploitBusiness.execute()

        if(result){
            onIsInvalidDate()
        }
    }

    fun resetAppWhenNecessary() {
        resetApplicationWhenSelectedOrderHasADifferentClientThanTheSelectedClientUseCase.execute()
    }
}

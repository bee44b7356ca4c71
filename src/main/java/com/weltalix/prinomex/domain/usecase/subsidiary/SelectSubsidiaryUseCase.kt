/*
 * Switches the app to a chosen subsidiary: the id is stored in GlobalValueUtils and persisted
 * through GlobalValueRepository. Then the user's record for that subsidiary updates the LoggedUser
 * fields and the subsidiary name. A logged user is loaded from UserRepository only if none is held
 * yet. A SubsidiaryChangedEvent is posted on the EventBus only after all of this state is set.
 */
package com.weltalix.prinomex.domain.usecase.subsidiary

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.LoggedUser
import com.weltalix.prinomex.business.events.SubsidiaryChangedEvent
import com.weltalix.prinomex.domain.repository.GlobalValueRepository
import com.weltalix.prinomex.domain.repository.SubsidiaryRepository
import com.weltalix.prinomex.domain.repository.UserRepository
import com.weltalix.prinomex.exception.GlobalValueNotFoundException
import com.weltalix.prinomex.framework.SafeCrashlytics
import com.weltalix.prinomex.utils.LoggerUtil
import com.weltalix.prinomex.utils.extensions.safeRunAsync
import org.greenrobot.eventbus.EventBus

class SelectSubsidiaryUseCase(
    private val subsidiaryRepository: SubsidiaryRepository,
    private val globalValueRepository: GlobalValueRepository,
    private val globalValueUtils: GlobalValueUtils,
    private val userRepository: UserRepository,
    private val eventBus: EventBus
) {

    suspend fun execute(companyId: String) {
        updateSelectedCompany(companyId)
    }

    private suspend fun updateSelectedCompany(selectedCompanyId: String) {
        LoggerUtil.printlnInDebug("Menu - SelectSubsidiaryUseCase - onSelectedCompany - selectedCompanyId = $selectedCompanyId")
        // The in-memory id is set before the stored update, so it changes even when that update
        // touches no rows.
        globalValueUtils.subsidiaryId = selectedCompanyId
        updateCompanyIdInGlobalValue(selectedCompanyId)
        updateLoggedUserData(selectedCompanyId)

        // This is posted last so that subscribers see the new subsidiary's id, user fields and
        // name.
        eventBus.post(
            SubsidiaryChangedEvent(
                subsidiaryId = selectedCompanyId
            )
        )

        LoggerUtil.printlnInDebug("Menu - SelectSubsidiaryUseCase - onSelectedCompany - selectedCompanyId = $selectedCompanyId")

    }

    private suspend fun updateCompanyIdInGlobalValue(selectedCompanyId: String){
        val result = globalValueRepository.updateSelectCompanyIdAsync(selectedCompanyId)
        // A count of 0 means no stored global value was updated. This is only logged, and the
        // selection still goes on.
        if(result == 0){
            SafeCrashlytics.logException(
                    GlobalValueNotFoundException(
                    )
            )
        }

        LoggerUtil.printlnInDebug("Menu - SelectSubsidiaryUseCase - updateCompanyIdInGlobalValue - selectedCompanyId = $selectedCompanyId")
    }


    private suspend fun updateLoggedUserData(companyId: String) {
        LoggerUtil.printlnInDebug("Menu - SelectSubsidiaryUseCase - updateLoggedUserData - INIT - selectedCompanyId = $companyId")

        // This record supplies the user id, the selling flag and the name for the chosen
        // subsidiary.
        val userCompany = subsidiaryRepository.findUserSubsidiaryAsync(companyId)

        LoggedUser.currentUserId = userCompany.userId
        LoggedUser.sellingEnabled = userCompany.sellingEnabled
        globalValueUtils.currentSubsidiaryName = userCompany.name

        refreshCurrentlyLoggedUser()

        LoggerUtil.printlnInDebug("Menu - SelectSubsidiaryUseCase - updateLoggedUserData - FINISH - selectedCompanyId = $companyId")

    }
    private suspend fun refreshCurrentlyLoggedUser() {
        // A user is loaded only when none is held. An already set currentlyLoggedUser is left
        // unchanged.
        if (LoggedUser.currentlyLoggedUser == null) {
            safeRunAsync {
                LoggedUser.currentlyLoggedUser = userRepository.getLastLoggedUserAsync()
            }
        }
    }
}

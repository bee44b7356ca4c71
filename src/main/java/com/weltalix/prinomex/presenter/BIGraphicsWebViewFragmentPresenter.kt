/*
 * Presenter that gives a BI web view screen two values read through repositories: the supervisor
 * lookup for the logged user and the BI URL. Each suspend call only delegates and keeps no state.
 */
package com.weltalix.prinomex.presenter

import com.weltalix.prinomex.enums.AppParamsTypeKeyId
import com.weltalix.prinomex.model.repository.AppParamsRepository
import com.weltalix.prinomex.model.repository.SubsidiaryRepository
import com.weltalix.prinomex.presenter.presenterInterfaces.BIGraphicsWebViewFragmentPresenterInterface

class BIGraphicsWebViewFragmentPresenter(
    private val subsidiaryRepository: SubsidiaryRepository,
    private val appParamsRepository: AppParamsRepository
) : BIGraphicsWebViewFragmentPresenterInterface {
    override suspend fun getLoggedUserSupervisor() =
        subsidiaryRepository.getUserSupervisorIdAsync()

    /**
     * A missing URL_BI parameter or a null value becomes an empty string, so callers always get a
     * non-null String.
     */
    override suspend fun getBiUrl() = appParamsRepository
        .getAppParamsByKeyIdAsync(AppParamsTypeKeyId.URL_BI)?.value.orEmpty()

}

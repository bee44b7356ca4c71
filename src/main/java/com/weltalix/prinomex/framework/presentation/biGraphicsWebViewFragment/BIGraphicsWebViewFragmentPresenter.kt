/*
 * Gives the BI web view screen its subsidiary lookup and the BI URL from app parameters.
 */
package com.weltalix.prinomex.framework.presentation.biGraphicsWebViewFragment

import com.weltalix.prinomex.data.repository.AppParamsRepositoryImpl
import com.weltalix.prinomex.data.repository.SubsidiaryRepositoryImpl
import com.weltalix.prinomex.sealedClasses.AppParamsTypeKeyId

class BIGraphicsWebViewFragmentPresenter(
    private val subsidiaryRepository: SubsidiaryRepositoryImpl,
    private val appParamsRepository: AppParamsRepositoryImpl
) {

    suspend fun findUserSubsidiaryAsync(subsidiaryId: String) = subsidiaryRepository.findUserSubsidiaryAsync(subsidiaryId)

    /**
     * Falls back to an empty string when the UrlBi parameter or its value is absent, so the result
     * is never null.
     */
    suspend fun getBiUrl()
    = appParamsRepository.getAppParamsByKeyIdAsync(AppParamsTypeKeyId.UrlBi)?.value ?: ""
}

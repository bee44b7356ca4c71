/*
 * Gathers the values a BI web view needs: the configured BI URL, and a DataBI built from the
 * current subsidiary id, its stored subsidiary record and the logged-in user. Each repository call
 * runs on IO inside viewModelScope, but runBlocking makes the caller wait for the result, so both
 * public methods return plain values. A missing URL parameter or logged-in user becomes empty
 * strings rather than null.
 */
package com.weltalix.prinomex.framework.presentation.biGraphicsWebViewFragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weltalix.prinomex.business.LoggedUser
import com.weltalix.prinomex.data.repository.AppParamsRepositoryImpl
import com.weltalix.prinomex.data.repository.SubsidiaryRepositoryImpl
import com.weltalix.prinomex.domain.model.Subsidiary
import com.weltalix.prinomex.framework.extensions.globalValue
import com.weltalix.prinomex.sealedClasses.AppParamsTypeKeyId
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

class BIGraphicsViewModel(
    private val subsidiaryRepository: SubsidiaryRepositoryImpl,
    private val appParamsRepository: AppParamsRepositoryImpl
) : ViewModel() {

    private fun findUserSubsidiaryAsync(subsidiaryId: String): Subsidiary = runBlocking {
        viewModelScope.async(IO) {
            subsidiaryRepository.findUserSubsidiaryAsync(subsidiaryId)
        }.await()
    }

    fun getBiUrl(): String {
        return runBlocking {
            viewModelScope.async(IO) {
                // An absent parameter or a null value yields "", not null.
                appParamsRepository.getAppParamsByKeyIdAsync(
                    AppParamsTypeKeyId.UrlBi
                )?.value ?: ""
            }.await()
        }
    }

    fun findDataBIViewModel(): DataBI {
        val subsidiaryId = globalValue.subsidiaryId

        // The caller waits here, and the fetched record supplies both vendedorId and supervisorId.
        val subsidiary = findUserSubsidiaryAsync(subsidiaryId)

        val user = LoggedUser.currentlyLoggedUser

        return DataBI (
            vendedorId = subsidiary.userId,
            clientId = globalValue.clientId,
            username = user?.username ?: "",
            filial = subsidiaryId,
            supervisorId =  subsidiary.supervisor,
            name = user?.name ?: "",
        )
    }
}

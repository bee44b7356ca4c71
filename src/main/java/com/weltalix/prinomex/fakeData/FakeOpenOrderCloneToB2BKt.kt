@file:JvmName("FakeOpenOrderCloneToB2BKt")

package com.weltalix.prinomex.fakeData

import com.weltalix.prinomex.data.extensions.selectedCompanyIdNotNullOrThrow
import com.weltalix.prinomex.domain.repository.GlobalValueRepository
import org.koin.java.KoinJavaComponent

/**
 * Reads the selected company id from the Koin-provided GlobalValueRepository. It throws through
 * selectedCompanyIdNotNullOrThrow when none is selected, even though the return type allows null.
 */
suspend fun getSubsidiaryId(): String? {
    val repository: GlobalValueRepository by KoinJavaComponent.getKoin().inject()
    return repository.getFirstAsync().selectedCompanyIdNotNullOrThrow()
}

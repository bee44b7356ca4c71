/*
 * Fetches a customer's calculated specials, either all of them or only the visible ones, from
 * SpecialRepository. It reads the client id from GlobalValueUtils on each call, and both functions
 * suspend, so they need a coroutine.
 */
package com.weltalix.prinomex.framework.presentation.specialFragment

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.domain.model.SpecialPersistence
import com.weltalix.prinomex.domain.repository.SpecialRepository

class SpecialFragmentPresenter(
  val specialRepository: SpecialRepository,
  val globalValueUtils: GlobalValueUtils
) {

    suspend fun getCalculatedSpecialsByCustomer(): List<SpecialPersistence> =
        specialRepository.getCalculatedSpecialsByCustomerId(globalValueUtils.getClientId())

    suspend fun getCalculatedVisibleSpecialsByCustomerId(): List<SpecialPersistence> =
        specialRepository.getCalculatedVisibleSpecialsByCustomerId(globalValueUtils.getClientId())
}

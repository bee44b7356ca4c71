/*
 * Turns the consistency check's verdict into an EventBus post: client and subsidiary mismatches
 * each post their own event, and a valid result posts nothing.
 */
package com.weltalix.prinomex.domain.usecase.data.validateData

import com.weltalix.prinomex.business.events.ClientInconsistentInMenuActivityEvent
import com.weltalix.prinomex.business.events.SubsidiaryInconsistentInMenuActivityEvent
import org.greenrobot.eventbus.EventBus

class ResetAppWhenNecessaryUseCase(
  private val validatorConsistentDataUseCase: ValidatorConsistentDataUseCase,
  private val eventBus: EventBus
) {

  suspend fun execute(menuActivityIsRunning: Boolean) {
    // At most one event is posted per call, because the check returns at its first mismatch.
    when (validatorConsistentDataUseCase.execute(menuActivityIsRunning)) {
      is ValidatorConsistentDataState.ClientInvalid -> eventBus.post(ClientInconsistentInMenuActivityEvent())
      is ValidatorConsistentDataState.SubsidiaryInvalid -> eventBus.post(SubsidiaryInconsistentInMenuActivityEvent())
      else -> { }
    }
  }
}

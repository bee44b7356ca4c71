/*
 * Possible outcomes of the consistency check: all consistent, client mismatch, or subsidiary
 * mismatch.
 */
package com.weltalix.prinomex.domain.usecase.data.validateData

sealed class ValidatorConsistentDataState {
  object Valid : ValidatorConsistentDataState()
  object ClientInvalid : ValidatorConsistentDataState()
  object SubsidiaryInvalid : ValidatorConsistentDataState()
}

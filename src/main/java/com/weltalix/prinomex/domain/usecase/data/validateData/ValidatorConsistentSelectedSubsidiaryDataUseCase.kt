/*
 * Decides whether the selected subsidiary id agrees across memory, the database global value and
 * the subsidiary ids of the selected orders held in memory and in the database. First, the memory
 * id must not be blank and must equal the database id. Then each order subsidiary id that is
 * present must equal both global ids. Both steps must return true.
 */
package com.weltalix.prinomex.domain.usecase.data.validateData

import com.weltalix.prinomex.utils.extensions.isNullOrEmptyOrBlank
import com.weltalix.prinomex.utils.extensions.nonNullable

class ValidatorConsistentSelectedSubsidiaryDataUseCase {

  fun execute(
    memoryGlobalValueUtilsSubsidiaryId: String,
    dbGlobalValueSubsidiaryId: String,
    memorySelectedOrderSubsidiaryId: String?,
    dbSelectedOrderSubsidiaryId: String?
  ): Boolean = onValidData(
    memoryGlobalValueUtilsSubsidiaryId,
    dbGlobalValueSubsidiaryId,
    memorySelectedOrderSubsidiaryId,
    dbSelectedOrderSubsidiaryId
  )

  private fun onValidData(
    memoryGlobalValueUtilsSubsidiaryId: String,
    dbGlobalValueSubsidiaryId: String,
    memorySelectedOrderSubsidiaryId: String?,
    dbSelectedOrderSubsidiaryId: String?
  ): Boolean {
    if (!hasInvalidDataInMemoryGlobalValueUtilsSubsidiaryIdOrDbGlobalValueClientIdOrDbSelectedClientId(
        memoryGlobalValueUtilsSubsidiaryId,
        dbGlobalValueSubsidiaryId
      )
    ) return false

    if (!hasInvalidDataInOrder(
        memoryGlobalValueUtilsSubsidiaryId,
        dbGlobalValueSubsidiaryId,
        memorySelectedOrderSubsidiaryId,
        dbSelectedOrderSubsidiaryId
      )
    ) return false

    return true
  }

  // Returns true when the data is consistent
  private fun hasInvalidDataInMemoryGlobalValueUtilsSubsidiaryIdOrDbGlobalValueClientIdOrDbSelectedClientId(
    memoryGlobalValueUtilsSubsidiaryId: String,
    dbGlobalValueSubsidiaryId: String
  ): Boolean {
    // If isNullOrEmptyOrBlank flags the memory id, the check fails even when the database id
    // matches it.
    if (memoryGlobalValueUtilsSubsidiaryId.isNullOrEmptyOrBlank()) return false
    return memoryGlobalValueUtilsSubsidiaryId == dbGlobalValueSubsidiaryId
  }

  // Returns true when the data is consistent
  private fun hasInvalidDataInOrder(
    memoryGlobalValueUtilsSubsidiaryId: String,
    dbGlobalValueSubsidiaryId: String,
    memorySelectedOrderSubsidiaryId: String?,
    dbSelectedOrderSubsidiaryId: String?
  ): Boolean {
    // This stays null when the database order id is null, and it is read only inside the non-null
    // branch below.
    val dbSelectedOrderSubsidiaryIdNonNullable = dbSelectedOrderSubsidiaryId?.nonNullable()

    // A null order id is skipped, not failed. For example, global ids "7" and "7", a null memory
    // order id and a database order id of "8" give false in the second block.
    memorySelectedOrderSubsidiaryId?.let {
      if (memorySelectedOrderSubsidiaryId != memoryGlobalValueUtilsSubsidiaryId) return false
      if (memorySelectedOrderSubsidiaryId != dbGlobalValueSubsidiaryId) return false
    }

    dbSelectedOrderSubsidiaryId?.let {
      if (dbSelectedOrderSubsidiaryIdNonNullable != memoryGlobalValueUtilsSubsidiaryId) return false
      if (dbSelectedOrderSubsidiaryIdNonNullable != dbGlobalValueSubsidiaryId) return false
    }

    return true
  }
}

/*
 * Decides whether the selected client id agrees across memory, the database global value and the
 * selected orders from memory and from the database. Both steps must return true. First, the two
 * global ids must match, and the memory id must not be blank. Then every order that is present
 * must carry that same client id.
 */
package com.weltalix.prinomex.domain.usecase.data.validateData

import com.weltalix.prinomex.domain.model.Order
import com.weltalix.prinomex.utils.extensions.isNullOrEmptyOrBlank
import com.weltalix.prinomex.utils.extensions.nonNullable

class ValidatorConsistentSelectedClientDataUseCase {

  fun execute(
    memoryGlobalValueUtilsClientId: String,
    dbGlobalValueClientId: String,
    memorySelectedOrder: Order?,
    dbOrder: Order?
  ): Boolean = onValidData(
    memoryGlobalValueUtilsClientId,
    dbGlobalValueClientId,
    memorySelectedOrder,
    dbOrder
  )

  private fun onValidData(
    memoryGlobalValueUtilsClientId: String,
    dbGlobalValueClientId: String,
    memorySelectedOrder: Order?,
    dbOrder: Order?
  ): Boolean {
    if (!hasInvalidDataInMemoryGlobalValueUtilsClientIdOrDbGlobalValueClientIdOrDbSelectedClientId(
        memoryGlobalValueUtilsClientId,
        dbGlobalValueClientId
      )
    ) return false

    if (!hasInvalidDataInOrder(
        memoryGlobalValueUtilsClientId,
        dbGlobalValueClientId,
        memorySelectedOrder,
        dbOrder
      )
    ) return false

    return true
  }

  // Returns true when the data is consistent
  fun hasInvalidDataInMemoryGlobalValueUtilsClientIdOrDbGlobalValueClientIdOrDbSelectedClientId(
    memoryGlobalValueUtilsClientId: String,
    dbGlobalValueClientId: String
  ): Boolean {
    // If isNullOrEmptyOrBlank flags the memory id, the check fails even when the database id is
    // equal to it.
    if (memoryGlobalValueUtilsClientId.isNullOrEmptyOrBlank()) return false
    return memoryGlobalValueUtilsClientId == dbGlobalValueClientId
  }

  // Returns true when the data is consistent
  fun hasInvalidDataInOrder(
    memoryGlobalValueUtilsClientId: String,
    dbGlobalValueClientId: String,
    memorySelectedOrder: Order?,
    dbOrder: Order?
  ): Boolean {
    // This value is computed before the null check, but it is read only inside the dbOrder branch
    // below.
    val dbSelectedOrderClientId = dbOrder?.clientId.nonNullable()

    // A missing order skips its comparisons. For example, memory id "A", database id "A" and a
    // memory order with client "B" give false, while null orders give true.
    memorySelectedOrder?.let {
      if (it.clientId != memoryGlobalValueUtilsClientId) return false
      if (it.clientId != dbGlobalValueClientId) return false
    }

    dbOrder?.let {
      if (dbSelectedOrderClientId != memoryGlobalValueUtilsClientId) return false
      if (dbSelectedOrderClientId != dbGlobalValueClientId) return false
    }

    return true
  }
}

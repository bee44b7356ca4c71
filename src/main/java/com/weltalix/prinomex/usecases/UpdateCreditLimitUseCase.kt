package com.weltalix.prinomex.usecases

import com.weltalix.prinomex.model.repository.ClientRepository
import com.weltalix.prinomex.model.repository.OrderRepository
import com.weltalix.prinomex.utils.GlobalValueUtils

class UpdateCreditLimitUseCase(
  private val orderRepository: OrderRepository,
  private val globalValueUtils: GlobalValueUtils,
  private val clientRepository: ClientRepository
) {

  /**
   * Updates client credit based on the billing price of the order
   * @param orderId Id of the order for which the credit will be updated
   */
  suspend fun update(orderId: String) {
    // A missing order subtracts 0.0, leaving the credit unchanged, though the client is still
    // saved.
    val order = orderRepository.getOrder(orderId)
    val client = globalValueUtils.getClient()
    // Without a current client nothing is updated or persisted.
    client?.let {
      val newClienteCreditLimit = client.availableCredit - (order?.billingPrice ?: 0.0)
      client.availableCredit = newClienteCreditLimit
      clientRepository.updateAsync(client)
    }
  }
}

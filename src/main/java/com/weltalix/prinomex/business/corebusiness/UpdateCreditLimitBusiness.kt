/*
 * Lowers the current client's available credit by an order's billing price and saves the client.
 */
package com.weltalix.prinomex.business.corebusiness

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.domain.repository.ClientRepository
import com.weltalix.prinomex.domain.repository.OrderRepository

class UpdateCreditLimitBusiness(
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
    val order = orderRepository.getOrder(orderId, globalValueUtils.getSafeSubsidiaryId(), globalValueUtils.getClientId())
    // The order is read whether or not a client is present.
    val client = globalValueUtils.client
    // Without a current client nothing is updated or persisted.
    client?.let {
      // Example: a credit of 500.0 and a billing price of 120.0 give 380.0. A price above the
      // credit gives a negative value, since nothing bounds the result.
      val newClienteCreditLimit = client.availableCredit - (order?.billingPrice ?: 0.0)
      client.availableCredit = newClienteCreditLimit
      clientRepository.updateAsync(client)
    }
  }
}

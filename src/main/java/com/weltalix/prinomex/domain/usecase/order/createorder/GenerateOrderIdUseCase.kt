/*
 * Produces a new order id for a user by asking GeneratorOrderIdBusiness for a candidate and
 * checking it against OrderRepository, repeating until a candidate is not already stored. The
 * no-argument executeAsync takes the user id from LoggedUser.currentUserIdOrThrow.
 * onGenerateOrderIdAsync is public and receives the candidate supplier as a lambda, so any
 * OrderIdData source can drive the same retry loop.
 */
package com.weltalix.prinomex.domain.usecase.order.createorder

import com.weltalix.prinomex.business.LoggedUser
import com.weltalix.prinomex.business.corebusiness.order.createorderid.GeneratorOrderIdBusiness
import com.weltalix.prinomex.domain.model.OrderIdData
import com.weltalix.prinomex.domain.repository.OrderRepository
import com.weltalix.prinomex.exception.GenerateOrderIdException
import com.weltalix.prinomex.utils.LoggerUtil

class GenerateOrderIdUseCase(
    private val generatorOrderIdBusiness: GeneratorOrderIdBusiness,
    private val orderRepository: OrderRepository
){
    suspend fun executeAsync() : String = executeAsync(LoggedUser.currentUserIdOrThrow)

    suspend fun executeAsync(userId: String): String {
        return onGenerateOrderIdAsync { getOrderIdDataAsync(userId) }
    }

    suspend fun onGenerateOrderIdAsync(getOrderIdData: suspend () -> OrderIdData): String {
        // Keeps generating ids until one is found that is not yet stored in the database
        while (true) {
            // Each pass calls the supplier again, so a fresh candidate is generated and checked
            // every time. The loop has no retry limit.
            val newOrderIdData = getOrderIdData.invoke()
            if (!newOrderIdData.hasExistsThisOrderIdInDb)
                return newOrderIdData.orderId

            LoggerUtil.printlnInDebug("T--- GenerateOrderIdUseCase - onGenerateOrderIdAsync - newOrderIdData.orderId = ${newOrderIdData.orderId} - newOrderIdData.existsRepeatedOrderIdInDb ${newOrderIdData.hasExistsThisOrderIdInDb}")

            if(!newOrderIdData.hasExistsThisOrderIdInDb)
                throw GenerateOrderIdException()
        }
    }

    private suspend fun getOrderIdDataAsync(userId: String): OrderIdData {
        val newOrderId = generatorOrderIdBusiness.execute(userId)
        // This is true when the repository already holds newOrderId, and it is stored in
        // OrderIdData as hasExistsThisOrderIdInDb.
        val orderIdInDB = findNotExistsOrderIdInDBAsync(newOrderId)
        return OrderIdData(newOrderId, orderIdInDB)
    }

    private suspend fun findNotExistsOrderIdInDBAsync(newOrderId: String): Boolean {
        return orderRepository.existsThisOrderIdInDB(newOrderId)
    }
}

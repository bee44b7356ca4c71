/*
 * Gives the order list screen one entry point into the repositories and business classes. Each
 * suspend method passes its arguments to a single collaborator and returns that result unchanged.
 * The presenter keeps no state of its own, so getOrdersPresentation needs orders and clients that
 * the caller has already loaded, for example through getAllMinusOpenOrderWithEmptyCart and
 * getClientListAsync.
 */
package com.weltalix.prinomex.framework.presentation.orderListFragment

import com.weltalix.prinomex.business.corebusiness.CopyOrderBusiness
import com.weltalix.prinomex.business.corebusiness.order.DeleteOpenOrderBusiness
import com.weltalix.prinomex.business.corebusiness.order.LoadOrderPresentationUseCase
import com.weltalix.prinomex.data.repository.ClientRepositoryImpl
import com.weltalix.prinomex.data.repository.OrderRepositoryImpl
import com.weltalix.prinomex.domain.model.Client
import com.weltalix.prinomex.domain.model.Order
import com.weltalix.prinomex.framework.presentation.presentation.OrderPresentation

class OrderListFragmentPresenter (
    private val orderRepository: OrderRepositoryImpl,
    private val clientRepository: ClientRepositoryImpl,
    private val loadOrderPresentationUseCase: LoadOrderPresentationUseCase,
    private val deleteOpenOrderBusiness : DeleteOpenOrderBusiness,
    private val copyOrderBusiness: CopyOrderBusiness
) {

    /**
     * Only forwards both ids; DeleteOpenOrderBusiness decides which orders are removed.
     */
    suspend fun removeOpenOrdersAsync(subsidiaryId: String, clientId: String){
        deleteOpenOrderBusiness.execute(subsidiaryId, clientId)
    }

    suspend fun getStatusFilterAsync(): List<String>{
        return orderRepository.getStatusFilterAsync()
    }

    suspend fun getClientListAsync(): List<Client>{
        return clientRepository.listAsync()
    }

    suspend fun getAllMinusOpenOrderWithEmptyCart(subsidiaryId: String): List<Order> {
        return orderRepository.getAllMinusOpenOrderWithEmptyCart(subsidiaryId)
    }

    suspend fun getOrdersPresentation(orders: List<Order>, clients: List<Client>): List<OrderPresentation>{
        return loadOrderPresentationUseCase.execute(orders, clients)
    }

    /**
     * SaveOrderEditingLoader waits for this copy to finish before it shows the snackbar and
     * navigates to the cart.
     */
    suspend fun copyOrder(order: Order){
        copyOrderBusiness.execute(order)
    }
}

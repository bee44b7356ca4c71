/*
 * Passes a list of orders to the order presentation use case and returns its result unchanged;
 * because the function suspends, it has to be called from a coroutine.
 */
package com.weltalix.prinomex.framework.presentation.reportFortnightsDayFilteredFragment

import com.weltalix.prinomex.business.corebusiness.order.LoadOrderPresentationUseCase
import com.weltalix.prinomex.domain.model.Order
import com.weltalix.prinomex.framework.presentation.presentation.OrderPresentation

class ReportFortnightsDayFilteredPresenter(private val loadOrderPresentationUseCase:LoadOrderPresentationUseCase) {
   suspend fun loadOrderPresentation(orderList: List<Order>): List<OrderPresentation>{
      return loadOrderPresentationUseCase.execute(orderList)
   }

}

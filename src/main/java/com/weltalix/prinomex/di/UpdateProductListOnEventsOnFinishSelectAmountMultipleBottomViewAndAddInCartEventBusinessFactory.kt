/*
 * Koin definition function that builds the add-in-cart event business from the same two
 * product-data use cases that the selected-amount-multiple factory uses.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.UpdateProductListOnEventsOnFinishSelectAmountMultipleBottomViewAndAddInCartEventBusiness
import com.weltalix.prinomex.business.corebusiness.product_data.UpdateMutableValueInProductPresentationUseCase
import com.weltalix.prinomex.business.corebusiness.product_data.UpdateProductDataAmountAndTotalUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object UpdateProductListOnEventsOnFinishSelectAmountMultipleBottomViewAndAddInCartEventBusinessFactory :
  Function2<Scope, DefinitionParameters,
    UpdateProductListOnEventsOnFinishSelectAmountMultipleBottomViewAndAddInCartEventBusiness> {
  /**
   * Here the presentation use case comes first and the amount-and-total use case second, which is
   * the reverse of the sibling factory. Because arguments are positional, this order must follow
   * this constructor, not that one. The parameters argument is not read.
   */
  override fun invoke(
    scope: Scope,
    parameters: DefinitionParameters,
  ): UpdateProductListOnEventsOnFinishSelectAmountMultipleBottomViewAndAddInCartEventBusiness
      = UpdateProductListOnEventsOnFinishSelectAmountMultipleBottomViewAndAddInCartEventBusiness(scope.get<UpdateMutableValueInProductPresentationUseCase>(),
        scope.get<UpdateProductDataAmountAndTotalUseCase>())
}

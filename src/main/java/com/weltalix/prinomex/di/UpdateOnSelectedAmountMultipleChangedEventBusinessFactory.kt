/*
 * Koin definition function that builds the selected-amount-multiple event business from two
 * product-data use cases taken from the scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.UpdateOnSelectedAmountMultipleChangedEventBusiness
import com.weltalix.prinomex.business.corebusiness.product_data.UpdateMutableValueInProductPresentationUseCase
import com.weltalix.prinomex.business.corebusiness.product_data.UpdateProductDataAmountAndTotalUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object UpdateOnSelectedAmountMultipleChangedEventBusinessFactory :
  Function2<Scope, DefinitionParameters, UpdateOnSelectedAmountMultipleChangedEventBusiness> {
  /**
   * The amount-and-total use case goes first and the presentation use case second, matching this
   * constructor; the add-in-cart factory uses the opposite order. The parameters argument is
   * ignored.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): UpdateOnSelectedAmountMultipleChangedEventBusiness
      = UpdateOnSelectedAmountMultipleChangedEventBusiness(scope.get<UpdateProductDataAmountAndTotalUseCase>(),
        scope.get<UpdateMutableValueInProductPresentationUseCase>())
}

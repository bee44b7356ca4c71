/*
 * Builds LoadOrderItemToSaveDataWithOrderItemChangeDataUseCase for Koin by resolving seven
 * collaborators from the scope: global value and financier utilities, order item and app params
 * repositories, a business rules checker, and two offer use cases. The parameters are never read.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.FinancierUtils
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.CheckBusinessRulesBusiness
import com.weltalix.prinomex.business.corebusiness.offer.ModifyItemWithMultipleOffersUseCase
import com.weltalix.prinomex.business.corebusiness.order_in_progress.LoadOrderItemToSaveDataWithOrderItemChangeDataUseCase
import com.weltalix.prinomex.business.corebusiness.order_in_progress.SelectCurrentOfferToChangeItemUseCase
import com.weltalix.prinomex.data.repository.AppParamsRepositoryImpl
import com.weltalix.prinomex.data.repository.OrderItemRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Resolving SelectCurrentOfferToChangeItemUseCase runs whatever definition the module registers
 * for it, before this constructor is called.
 */
internal object LoadOrderItemToSaveDataWithOrderItemChangeDataDefinition :
    (Scope, DefinitionParameters) -> LoadOrderItemToSaveDataWithOrderItemChangeDataUseCase {
    /**
     * Both repositories are requested by their concrete Impl classes, so OrderItemRepositoryImpl
     * and AppParamsRepositoryImpl must be registered under those exact types.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ) = LoadOrderItemToSaveDataWithOrderItemChangeDataUseCase(
        globalValueUtils = scope.get<GlobalValueUtils>(),
        financierUtils = scope.get<FinancierUtils>(),
        orderItemRepository = scope.get<OrderItemRepositoryImpl>(),
        appParamsRepository = scope.get<AppParamsRepositoryImpl>(),
        checkBusinessRulesBusiness = scope.get<CheckBusinessRulesBusiness>(),
        selectCurrentOfferToChangeItemUseCase = scope.get<SelectCurrentOfferToChangeItemUseCase>(),
        modifyItemWithMultipleOffersUseCase = scope.get<ModifyItemWithMultipleOffersUseCase>()
    )
}

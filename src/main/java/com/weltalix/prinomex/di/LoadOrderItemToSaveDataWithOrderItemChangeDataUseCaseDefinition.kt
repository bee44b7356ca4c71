/*
 * Builds a LoadOrderItemToSaveDataWithOrderItemChangeDataUseCase for Koin by resolving each of its
 * seven collaborators from the current scope when the definition is invoked.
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
 * The DefinitionParameters argument is ignored, so callers cannot pass values in. Each get
 * resolves by the requested type, so both repositories must be registered under their Impl
 * classes, and the argument order must match the constructor's positional parameters.
 */
internal val LoadOrderItemToSaveDataWithOrderItemChangeDataUseCaseDefinition: Scope.(DefinitionParameters) -> LoadOrderItemToSaveDataWithOrderItemChangeDataUseCase =
    {
        LoadOrderItemToSaveDataWithOrderItemChangeDataUseCase(
            get<GlobalValueUtils>(),
            get<FinancierUtils>(),
            get<OrderItemRepositoryImpl>(),
            get<AppParamsRepositoryImpl>(),
            get<CheckBusinessRulesBusiness>(),
            get<SelectCurrentOfferToChangeItemUseCase>(),
            get<ModifyItemWithMultipleOffersUseCase>(),
        )
    }

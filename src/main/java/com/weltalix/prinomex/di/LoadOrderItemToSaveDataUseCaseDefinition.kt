/*
 * Supplies Koin with a factory for LoadOrderItemToSaveDataUseCase, which
 * ChangeItemUseCaseDefinition resolves as its first dependency. Eight collaborators come from the
 * calling scope: two shared utilities, three concrete repository implementations, the
 * business-rule checker and two offer-related use cases.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.FinancierUtils
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.CheckBusinessRulesBusiness
import com.weltalix.prinomex.business.corebusiness.offer.ModifyItemWithMultipleOffersUseCase
import com.weltalix.prinomex.business.corebusiness.order_in_progress.LoadOrderItemToSaveDataUseCase
import com.weltalix.prinomex.business.corebusiness.order_in_progress.SelectCurrentOfferToChangeItemUseCase
import com.weltalix.prinomex.data.repository.AppParamsRepositoryImpl
import com.weltalix.prinomex.data.repository.OrderItemRepositoryImpl
import com.weltalix.prinomex.data.repository.ProductRepositoryImpl
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoadOrderItemToSaveDataUseCaseDefinition :
    Function2<Scope, DefinitionParameters, LoadOrderItemToSaveDataUseCase> {
    /**
     * The params argument is unused, so definition parameters passed by a caller have no effect on
     * the built instance.
     */
    override fun invoke(
        scope: Scope,
        params: DefinitionParameters
    ): LoadOrderItemToSaveDataUseCase =
        LoadOrderItemToSaveDataUseCase(
            scope.get<FinancierUtils>(),
            scope.get<GlobalValueUtils>(),
            scope.get<ProductRepositoryImpl>(),
            scope.get<OrderItemRepositoryImpl>(),
            scope.get<AppParamsRepositoryImpl>(),
            scope.get<CheckBusinessRulesBusiness>(),
            scope.get<ModifyItemWithMultipleOffersUseCase>(),
            scope.get<SelectCurrentOfferToChangeItemUseCase>()
        )
}

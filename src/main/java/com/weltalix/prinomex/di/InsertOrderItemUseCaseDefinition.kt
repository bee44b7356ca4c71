/*
 * Supplies Koin with a factory for InsertOrderItemUseCase, which ChangeItemUseCaseDefinition
 * requests as its second dependency. Repositories are requested by their concrete Impl classes, so
 * each Impl must be registered under its own type and not only behind an interface.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.FinancierUtils
import com.weltalix.prinomex.business.corebusiness.escalated.EscalatedProductBusiness
import com.weltalix.prinomex.business.corebusiness.offer.ModifyItemWithMultipleOffersUseCase
import com.weltalix.prinomex.business.corebusiness.orderItem.CorrectInclusionCodeBusiness
import com.weltalix.prinomex.business.corebusiness.order_in_progress.InsertOrderItemUseCase
import com.weltalix.prinomex.data.repository.AppParamsRepositoryImpl
import com.weltalix.prinomex.data.repository.OrderItemOfferRepositoryImpl
import com.weltalix.prinomex.data.repository.OrderItemRepositoryImpl
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object InsertOrderItemUseCaseDefinition : Function2<Scope, DefinitionParameters, InsertOrderItemUseCase> {
    /**
     * Definition parameters are ignored. A missing registration for any of the seven requested
     * types makes this creation fail.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): InsertOrderItemUseCase = InsertOrderItemUseCase(scope.get<FinancierUtils>(), scope.get<OrderItemRepositoryImpl>(), scope.get<AppParamsRepositoryImpl>(), scope.get<OrderItemOfferRepositoryImpl>(), scope.get<EscalatedProductBusiness>(), scope.get<ModifyItemWithMultipleOffersUseCase>(),
            scope.get<CorrectInclusionCodeBusiness>()
    )
}

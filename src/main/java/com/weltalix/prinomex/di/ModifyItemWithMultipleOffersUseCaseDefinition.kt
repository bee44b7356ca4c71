/*
 * Registers how ModifyItemWithMultipleOffersUseCase is built: invoke fetches
 * OrderItemRepositoryImpl from the Koin scope and passes it as the single constructor argument, so
 * the use case depends on that concrete repository class.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.offer.ModifyItemWithMultipleOffersUseCase
import com.weltalix.prinomex.data.repository.OrderItemRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ModifyItemWithMultipleOffersUseCaseDefinition :

    Function2<Scope, DefinitionParameters, ModifyItemWithMultipleOffersUseCase> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): ModifyItemWithMultipleOffersUseCase {

        return ModifyItemWithMultipleOffersUseCase(

            scope.get<OrderItemRepositoryImpl>()

        )

    }

}

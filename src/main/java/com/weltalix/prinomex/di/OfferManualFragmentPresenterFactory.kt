/*
 * Builds an OfferManualFragmentPresenter for Koin by resolving six dependencies from the
 * requesting scope and passing them to its constructor. Five are concrete repository classes and
 * one is GlobalValueUtils. Each is looked up by type with no qualifier.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.offer.CheckHasOfferActivationLimitHasBeenReachedUseCase
import com.weltalix.prinomex.data.repository.BonusProductRepositoryImpl
import com.weltalix.prinomex.data.repository.OfferActivatorProductRepositoryImpl
import com.weltalix.prinomex.data.repository.OfferInOrderRepositoryImpl
import com.weltalix.prinomex.data.repository.ProductRepositoryImpl
import com.weltalix.prinomex.data.repository.SubGroupRepositoryImpl
import com.weltalix.prinomex.framework.presentation.offerManualFragment.OfferManualFragmentPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@Suppress("UNCHECKED_CAST")
internal object OfferManualFragmentPresenterFactory :
    (Scope, DefinitionParameters) -> OfferManualFragmentPresenter {

    /**
     * Koin passes in the scope where the definition is being resolved, so each lookup below uses
     * that scope's definitions. A lookup throws if no definition of its type can be resolved
     * there, and then no presenter is built.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): OfferManualFragmentPresenter {
        val bonusProductRepositoryImpl =
            scope.get<BonusProductRepositoryImpl>()

        val offerActivatorProductRepositoryImpl =
            scope.get<OfferActivatorProductRepositoryImpl>()

        val productRepositoryImpl =
            scope.get<ProductRepositoryImpl>()

        val subgroupRepositoryImpl =
            scope.get<SubGroupRepositoryImpl>()

        val offerInOrderRepositoryImpl =
            scope.get<OfferInOrderRepositoryImpl>()

        val globalValueUtils =
            scope.get<GlobalValueUtils>()

        // The presenter gets the Impl classes themselves, not abstractions, so a replacement
        // repository is only picked up here if it is registered under the same Impl type.
        return OfferManualFragmentPresenter(
            bonusProductRepositoryImpl,
            offerActivatorProductRepositoryImpl,
            productRepositoryImpl,
            subgroupRepositoryImpl,
            offerInOrderRepositoryImpl,
            globalValueUtils
        )
    }

}

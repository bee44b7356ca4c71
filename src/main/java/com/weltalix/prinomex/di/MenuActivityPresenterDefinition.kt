package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.offer.GetOfferListFromNotificationUseCase
import com.weltalix.prinomex.business.corebusiness.order.RecalculateOrderBusiness
import com.weltalix.prinomex.business.corebusiness.order.UnselectedOpenOrderUseCase
import com.weltalix.prinomex.business.corebusiness.product_data.GetProductListFromNotificationUseCase
import com.weltalix.prinomex.domain.repository.ClientRepository
import com.weltalix.prinomex.domain.repository.MyProductListRepository
import com.weltalix.prinomex.domain.repository.NotificationAndDeepLinkRepository
import com.weltalix.prinomex.domain.repository.OrderRepository
import com.weltalix.prinomex.domain.repository.SubsidiaryRepository
import com.weltalix.prinomex.domain.usecase.CheckClientOrSubsidiaryIdIsEmptyInMemoryUseCase
import com.weltalix.prinomex.domain.usecase.InitImportantDataUseCase
import com.weltalix.prinomex.domain.usecase.campaigns.CampaignsCounterUseCase
import com.weltalix.prinomex.domain.usecase.order.orderQuality.OrderQualityUseCase
import com.weltalix.prinomex.domain.usecase.resetData.ResetGlobalValueUtilDataUseCase
import com.weltalix.prinomex.domain.usecase.special.SpecialUseCase
import com.weltalix.prinomex.domain.usecase.subsidiary.SelectSubsidiaryUseCase
import com.weltalix.prinomex.framework.presentation.menuActivity.MenuActivityPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition for MenuActivityPresenter; the definition parameters are ignored and every
 * dependency comes from the scope.
 */
internal object MenuActivityPresenterDefinition :
    Function2<Scope, DefinitionParameters, MenuActivityPresenter> {
    override operator fun invoke(
        scope: Scope,
        def: DefinitionParameters
    ): MenuActivityPresenter {
        // Five positional arguments: the order must follow the constructor exactly, and two
        // entries of the same type would be swapped silently. Repositories are requested by
        // interface here, so bindings must exist under those interface types. Any missing binding
        // makes Koin throw when the presenter is first requested, not at startup.
        return MenuActivityPresenter(
            scope.get<GlobalValueUtils>(),
            scope.get<InitImportantDataUseCase>(),
            scope.get<OrderRepository>(),
            scope.get<CheckClientOrSubsidiaryIdIsEmptyInMemoryUseCase>(),
            scope.get<ResetGlobalValueUtilDataUseCase>()
        )
    }
}

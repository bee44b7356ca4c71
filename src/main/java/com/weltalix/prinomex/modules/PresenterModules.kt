package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.repository.ClientRepository
import com.weltalix.prinomex.model.repository.OrderItemRepository
import com.weltalix.prinomex.model.repository.OrderRepository
import com.weltalix.prinomex.model.repository.PaymentConditionRepository
import com.weltalix.prinomex.model.repository.PaymentFormRepository
import com.weltalix.prinomex.model.repository.ProductRepository
import com.weltalix.prinomex.model.repository.SubGroupRepository
import com.weltalix.prinomex.presenter.OrderItemListFragmentPresenter
import com.weltalix.prinomex.presenter.OrderListFragmentPresenter
import com.weltalix.prinomex.presenter.ProductDetailDialogPresenter
import com.weltalix.prinomex.presenter.ProductFromBarCodePresenter
import org.koin.core.qualifier.named
import org.koin.dsl.module

val orderListFragmentPresenterModule = module {
    // Scope qualifiers are matched by string, so a screen must open its scope with exactly
    // "OrderListFragment" or this presenter cannot be resolved.
    scope(named("OrderListFragment")) {
        // scoped gives one presenter per open scope instance, shared by everything resolved from
        // it, and dropped when that scope is closed.
        scoped {
            // Repositories are resolved by type from outside the scope, so each must be declared
            // in some loaded module or creation fails at first request.
            OrderListFragmentPresenter(
                get<OrderRepository>(),
                get<ClientRepository>(),
                get<PaymentFormRepository>(),
                get<OrderItemRepository>(),
                get<ProductRepository>(),
                get<PaymentConditionRepository>()
            )
        }
    }
}

val productDetailDialogPresenterModule = module {
    scope(named("ProductDetailDialog")) {
        scoped {
            ProductDetailDialogPresenter(
                get<ProductRepository>(),
                get<OrderItemRepository>(),
                get<SubGroupRepository>()
            )
        }
    }
}

val orderItemListFragmentPresenterModule = module {
    scope(named("OrderItemListFragment")) {
        scoped {
            OrderItemListFragmentPresenter(
                get<OrderItemRepository>(),
                get<ProductRepository>(),
                get<OrderRepository>(),
                get<ClientRepository>()
            )
        }
    }
}

val productFromBarCodePresenterModule = module {
    // The scope name "ProductStandaloneDialog" differs from the presenter's name; a host must open
    // this exact name to get it.
    scope(named("ProductStandaloneDialog")) {
        scoped {
            ProductFromBarCodePresenter(
                get<ProductRepository>(),
                get<OrderItemRepository>()
            )
        }
    }
}

/*
 * Builds a LoginFragmentPresenter from global value, order and user repositories fetched from
 * whichever Koin scope invokes it.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.repository.GlobalValueRepository
import com.weltalix.prinomex.model.repository.OrderRepository
import com.weltalix.prinomex.model.repository.UserRepository
import com.weltalix.prinomex.presenter.LoginFragmentPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Each get throws if no definition of its repository type is reachable from the scope, so no
 * presenter is built.
 */
val LoginFragmentPresenterFactory: Function2<Scope, DefinitionParameters, LoginFragmentPresenter> = {
        scope, it ->
    LoginFragmentPresenter(
        scope.get(GlobalValueRepository::class, null, null),
        scope.get(OrderRepository::class, null, null),
        scope.get(UserRepository::class, null, null)
    )
}

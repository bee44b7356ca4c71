/*
 * Assembles the login screen presenter from the global value, order and user repositories, the app
 * database and the database-clearing business logic. All of them are resolved from the Koin scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.ClearDatabaseBusiness
import com.weltalix.prinomex.data.local.database.AppDatabase
import com.weltalix.prinomex.domain.repository.GlobalValueRepository
import com.weltalix.prinomex.domain.repository.OrderRepository
import com.weltalix.prinomex.domain.repository.UserRepository
import com.weltalix.prinomex.framework.presentation.loginFragment.LoginFragmentPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LoginFragmentPresenterFactory : (Scope, DefinitionParameters) -> LoginFragmentPresenter {
    /**
     * Nothing here creates these objects. Each comes from its own Koin definition, so their
     * lifetimes are set there and not by this presenter.
     */
    override fun invoke(scope: Scope, parameterHolder: DefinitionParameters): LoginFragmentPresenter =
        LoginFragmentPresenter(
            scope.get<GlobalValueRepository>(),
            scope.get<OrderRepository>(),
            scope.get<UserRepository>(),
            scope.get<AppDatabase>(),
            scope.get<ClearDatabaseBusiness>()
        )
}

/*
 * Constructs a new SyncIndicatorPresenter with no dependencies, so the scope is never consulted;
 * any reuse of instances depends on how the definition is registered.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.framework.presentation.syncIndicatorView.SyncIndicatorPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ProvideSyncIndicatorPresenterFactory : Function2<Scope, DefinitionParameters, SyncIndicatorPresenter> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): SyncIndicatorPresenter {
        return SyncIndicatorPresenter()
    }
}

/*
 * Creates a dependency-free SyncIndicatorPresenter; the scope and parameters go unused, and each
 * invocation yields a new instance.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.framework.presentation.syncIndicatorView.SyncIndicatorPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SyncIndicatorPresenterFactory :
        Function2<Scope, DefinitionParameters, SyncIndicatorPresenter>{

    override fun invoke(scope: Scope, params: DefinitionParameters) = SyncIndicatorPresenter();
}

/*
 * Creates a ShareAppSuggestionPresenter with no dependencies, ignoring the scope and parameters,
 * so each call returns a new instance.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.framework.presentation.shareLinkAppDialog.ShareAppSuggestionPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ShareAppSuggestionPresenterFactory :
        Function2<Scope, DefinitionParameters, ShareAppSuggestionPresenter>{

    override fun invoke(scope: Scope, params: DefinitionParameters) = ShareAppSuggestionPresenter();
}

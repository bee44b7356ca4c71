/*
 * Builds a CharterTotalDelayedByClientReportFragmentPresenter from two concrete repositories and
 * three charter use cases, all resolved from the scope that requests it.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.charter.LoadCharterDataUseCase
import com.weltalix.prinomex.business.corebusiness.charter.LoadCharterPresentationUseCase
import com.weltalix.prinomex.business.corebusiness.charter.LoadDelayedClientCharterPresentationUseCase
import com.weltalix.prinomex.data.repository.CharterRepositoryImpl
import com.weltalix.prinomex.data.repository.ClientRepositoryImpl
import com.weltalix.prinomex.framework.presentation.charterTotalDelayedByClientReportFragment.CharterTotalDelayedByClientReportFragmentPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CharterTotalDelayedByClientReportFragmentPresenterFactory : Function2<Scope, DefinitionParameters, CharterTotalDelayedByClientReportFragmentPresenter> {
    /**
     * The client and charter repositories are fetched as their Impl classes, so definitions for
     * those exact types are required, and the use cases follow in constructor order. Every get
     * passes a null qualifier and null parameters, so resolution is by type alone, and the first
     * type that cannot be resolved aborts construction.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters) : CharterTotalDelayedByClientReportFragmentPresenter = CharterTotalDelayedByClientReportFragmentPresenter(scope.get<ClientRepositoryImpl>(null, null), scope.get<CharterRepositoryImpl>(null, null), scope.get<LoadCharterPresentationUseCase>(null, null), scope.get<LoadCharterDataUseCase>(null, null), scope.get<LoadDelayedClientCharterPresentationUseCase>(null, null))
}

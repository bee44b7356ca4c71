/*
 * Supplies Koin with a FeedbackOrderQualityDialogPresenter whose single use case is resolved by
 * type from the calling scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.framework.presentation.feedbackOrderQuality.FeedbackOrderQualityDialogPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FeedbackOrderQualityDialogPresenterFactory :
    Function2<Scope, DefinitionParameters, FeedbackOrderQualityDialogPresenter> {
    /**
     * Parameters are ignored, and if no use case definition is reachable, scope.get() throws when
     * the presenter is requested.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): FeedbackOrderQualityDialogPresenter = FeedbackOrderQualityDialogPresenter(
        feedbackOrderQualityUseCase = scope.get()
    )
}

/*
 * Function object that resolves a ClientSelectionPresenter from Koin's root scope on each
 * invocation, passing on the optional qualifier and parameter factory.
 */
package com.weltalix.prinomex.framework.presentation.clientSelectionFragment

import android.content.ComponentCallbacks
import kotlin.jvm.functions.Function0
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

private class ClientSelectionPresenterInject(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<ClientSelectionPresenter> {
    override fun invoke(): ClientSelectionPresenter {
        // The Koin instance is taken from the callbacks object given at construction.
        val koin = callbacks.getKoin()
        return koin._scopeRegistry.rootScope.get<ClientSelectionPresenter>(clazz = ClientSelectionPresenter::class, qualifier = qualifier, parameters = parameters)
    }
}

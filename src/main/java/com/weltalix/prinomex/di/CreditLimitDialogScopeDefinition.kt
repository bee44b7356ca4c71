/*
 * Registers the credit limit dialog presenter in the enclosing Koin scope, using its factory
 * function to build one shared instance on demand.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.framework.presentation.creditLimitDialog.CreditLimitDialogPresenter
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL

internal object CreditLimitDialogScopeDefinition: Lambda<Unit>(1), Function1<ScopeDSL, Unit> {
    override fun invoke(scopeDsl: ScopeDSL) {
        val function: Function2<Scope, DefinitionParameters, CreditLimitDialogPresenter> = CreditLimitDialogPresenterFactory
        val qualifier = scopeDsl.scopeDefinition
        val properties = emptyList<KClass<*>>()
        // Kind.Single is used rather than a factory kind, so resolving again returns the same
        // instance; the first Options flag is off, so the presenter is not created at start.
        val definition = BeanDefinition(qualifier, CreditLimitDialogPresenter::class, null, function, Kind.Single, properties, Options(false, false))
        val definitions = scopeDsl.scopeDefinition
        definitions.save(definition)
    }
}

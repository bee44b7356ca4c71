/*
 * Declares the configurations presenter as a lazily built single bean of the enclosing Koin scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.framework.presentation.configurationsFragment.ConfigurationsFragmentPresenter
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL

internal object ConfigurationsFragmentScopeDefinition: Lambda<Unit>(1), Function1<ScopeDSL, Unit> {
    override fun invoke(scopeDsl: ScopeDSL) {
        val function: Function2<Scope, DefinitionParameters, ConfigurationsFragmentPresenter> = ConfigurationsFragmentPresenterFactory
        // This is the scope definition, which is passed below as the bean's owning scope.
        val qualifier = scopeDsl.scopeDefinition
        val properties = emptyList<KClass<*>>()
        // With no qualifier name and no extra types, the bean resolves by its own class only;
        // Options(false, false) keeps it lazy and non-overriding.
        val definition = BeanDefinition(qualifier, ConfigurationsFragmentPresenter::class, null, function, Kind.Single, properties, Options(false, false))
        val definitions = scopeDsl.scopeDefinition
        definitions.save(definition)
    }
}

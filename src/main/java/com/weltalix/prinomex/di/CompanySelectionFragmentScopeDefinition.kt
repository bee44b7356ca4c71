/*
 * Registers the company selection presenter as a single bean in the enclosing Koin scope, built by
 * its factory when it is first resolved there.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.framework.presentation.companySelectionFragment.CompanySelectionFragmentPresenter
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL

internal object CompanySelectionFragmentScopeDefinition: Lambda<Unit>(1), Function1<ScopeDSL, Unit> {
    override fun invoke(scopeDsl: ScopeDSL) {
        val function: Function2<Scope, DefinitionParameters, CompanySelectionFragmentPresenter> = CompanySelectionFragmentPresenterFactory
        val qualifier = scopeDsl.scopeDefinition
        val properties = emptyList<KClass<*>>()
        // There is no name and there are no extra types, so lookup is by the presenter class
        // alone; Options(false, false) turns off both eager creation and overriding.
        val definition = BeanDefinition(qualifier, CompanySelectionFragmentPresenter::class, null, function, Kind.Single, properties, Options(false, false))
        val definitions = scopeDsl.scopeDefinition
        // Saving adds the definition to this scope only.
        definitions.save(definition)
    }
}

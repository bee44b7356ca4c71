/*
 * Registers OfferManualFragmentPresenter in a Koin scope definition by building its BeanDefinition
 * directly, and hands construction to OfferManualFragmentPresenterFactory.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.framework.presentation.offerManualFragment.OfferManualFragmentPresenter
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.dsl.ScopeDSL

/**
 * As a plain function object, this can be applied to whatever ScopeDSL a scope block supplies.
 */
internal object OfferManualFragmentDefinitionRegistration : (ScopeDSL) -> Unit {

    override fun invoke(scopeDsl: ScopeDSL) {
        // Kind.Single inside a scope definition yields one presenter per scope instance, not one
        // for the whole app; the null qualifier means it is looked up by type alone.
        scopeDsl.scopeDefinition.save(
            BeanDefinition(
                scopeDefinition = scopeDsl.scopeDefinition,
                definition = OfferManualFragmentPresenterFactory,

                qualifier = null,
                options = Options(),
                primaryType = OfferManualFragmentPresenter::class,
                kind = Kind.Single,
                secondaryTypes = emptyList()
            )
        )
    }

}

/*
 * Registers OrderItemListFragmentPresenter in a Koin scope definition, using
 * OrderItemListFragmentPresenterFactory to build it when first requested.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.framework.presentation.orderItemListFragment.OrderItemListFragmentPresenter
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.dsl.ScopeDSL

internal object OrderItemListFragmentDefinitionRegistration : (ScopeDSL) -> Unit {

    /**
     * Applied to a ScopeDSL, this writes the definition into that DSL's own scope definition.
     */
    override fun invoke(scopeDsl: ScopeDSL) {
        // Kind.Single here means one presenter per scope instance. Empty secondaryTypes means it
        // resolves only as OrderItemListFragmentPresenter itself.
        scopeDsl.scopeDefinition.save(
            BeanDefinition(
                scopeDefinition = scopeDsl.scopeDefinition,
                definition = OrderItemListFragmentPresenterFactory,

                qualifier = null,
                options = Options(),
                primaryType = OrderItemListFragmentPresenter::class,
                kind = Kind.Single,
                secondaryTypes = emptyList()
            )
        )
    }

}

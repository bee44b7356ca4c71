/*
 * Registers OrderListFragmentPresenter in a Koin scope definition, with
 * OrderListFragmentPresenterFactory supplying each instance.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.framework.presentation.orderListFragment.OrderListFragmentPresenter
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.dsl.ScopeDSL

internal object OrderListFragmentDefinitionRegistration : (ScopeDSL) -> Unit {

    /**
     * Writes the definition into the scope definition that the given ScopeDSL is building.
     */
    override fun invoke(scopeDsl: ScopeDSL) {
        // Kind.Single gives one presenter per scope instance. With a null qualifier and no
        // secondary types, lookups must ask for exactly this class.
        scopeDsl.scopeDefinition.save(
            BeanDefinition(
                scopeDefinition = scopeDsl.scopeDefinition,
                definition = OrderListFragmentPresenterFactory,

                qualifier = null,
                options = Options(),
                primaryType = OrderListFragmentPresenter::class,
                kind = Kind.Single,
                secondaryTypes = emptyList()
            )
        )
    }

}

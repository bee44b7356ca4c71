/*
 * Registers NotificationsFragmentPresenterFactory as a scoped definition, giving one presenter for
 * each Koin scope instance.
 */
package com.weltalix.prinomex.di

import org.koin.dsl.ScopeDSL

internal object NotificationsFragmentScopeProvider  : (ScopeDSL) -> Unit{
    override fun invoke(scope: ScopeDSL) {
        scope.scoped(definition = NotificationsFragmentPresenterFactory)
    }
}

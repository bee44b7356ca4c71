/*
 * Adds the delayed-by-client report presenter to a scope DSL as a scoped definition; which scope
 * receives it depends on whoever invokes this.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.presenter.CharterTotalDelayedByClientReportFragmentPresenter
import org.koin.dsl.ScopeDSL

internal object CharterTotalDelayedByClientReportFragmentDefinition : Function1<ScopeDSL, Unit> {
  override fun invoke(scopeDSL: ScopeDSL) {
    scopeDSL.scoped<CharterTotalDelayedByClientReportFragmentPresenter>(
        definition = CharterTotalDelayedByClientReportFragmentPresenterFactory)
  }
}

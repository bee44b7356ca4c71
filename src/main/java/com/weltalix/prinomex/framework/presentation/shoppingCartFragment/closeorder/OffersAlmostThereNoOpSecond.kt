/*
 * No-argument function object whose invocation does nothing at all.
 */
package com.weltalix.prinomex.framework.presentation.shoppingCartFragment.closeorder

object OffersAlmostThereNoOpSecond : () -> Unit {
    override fun invoke() {}
}

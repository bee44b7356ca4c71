/*
 * Empty no-argument function object; invoking it has no effect.
 */
package com.weltalix.prinomex.framework.presentation.shoppingCartFragment.closeorder

object OffersAlmostThereNoOpFirst : () -> Unit {
    override fun invoke() {}
}

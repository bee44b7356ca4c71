/*
 * Function object whose invocation does nothing; it fits any () -> Unit callback slot.
 */
package com.weltalix.prinomex.view.utils

internal object CheckHasOffersNoOpSecond :
    () -> Unit {
    override fun invoke() {
    }
}

/*
 * Reports sharing as enabled only while the fragment's orderShareData is non-null.
 */
package com.weltalix.prinomex.framework.presentation.orderItemListFragment

internal class ShareOrderEnabledCheck(
    private val fragment: OrderItemListFragment
) : () -> Boolean {
    override fun invoke(): Boolean {
        return fragment.orderShareData != null
    }
}

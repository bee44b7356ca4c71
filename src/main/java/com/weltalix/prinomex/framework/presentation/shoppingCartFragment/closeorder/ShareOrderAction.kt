/*
 * Shares the order through the view's share util with the stored share data, throwing
 * IllegalArgumentException if none is stored.
 */
package com.weltalix.prinomex.framework.presentation.shoppingCartFragment.closeorder

import com.weltalix.prinomex.utils.extensions.toWeakReference

class ShareOrderAction(private val block: OnSharedClickButtonBlock) : () -> Unit {
    override fun invoke() {
        this.block.view.shareOrderViewUtil.onShareOrder(
            this.block.view.weakFragment,
            this.block.view.orderShareData
                ?: throw java.lang.IllegalArgumentException("Required value was null.")
        )
    }
}

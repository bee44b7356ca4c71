/*
 * Reports whether the view currently holds order share data, as stored by SetOrderShareDataAction.
 */
package com.weltalix.prinomex.framework.presentation.shoppingCartFragment.closeorder

class HasOrderShareDataCondition(private val block: OnSharedClickButtonBlock) : () -> Boolean {
    override fun invoke(): Boolean {
        return this.block.view.orderShareData != null
    }
}

package com.weltalix.prinomex.framework.presentation.orderItemListFragment

internal class DeleteOrderDismiss(
    private val owner: OrderItemListDialogFragment
) {
    suspend operator fun invoke() {
        // Dismisses the dialog fragment whose order was deleted.
        owner.dismiss()
    }
}

package com.weltalix.prinomex.framework.presentation.orderItemListFragment

internal class DeleteOrderDismiss(
    private val owner: DeleteOrderConfirm
) {
    suspend operator fun invoke() {
        // Dismisses the fragment reached through two owner links, not the confirm itself.
        owner.owner.owner.dismiss()
    }
}

package com.weltalix.prinomex.framework.presentation.forYouFragment

import kotlinx.coroutines.CoroutineScope

/**
 * Recovery after a failed quantity change: redraws the row so it shows the amount actually stored,
 * not the one that failed to save.
 */
internal class ForYouFragmentOnBottomAmountBoxMultipleViewClickHandler1OnChangeItem11(
    private val onChangeItem: ForYouFragmentOnBottomAmountBoxMultipleViewClickHandler1OnChangeItem1
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onChangeItem.handler.fragment.notifyItemChangedOnMain(onChangeItem.adapterPosition)
    }
}

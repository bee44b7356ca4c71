/*
 * Coroutine body launched by RedrawItemOnFailureCallback; it reads the fragment and position back
 * from that callback and calls the fragment's notifyItemChangedOnMain for that row.
 */
package com.weltalix.prinomex.framework.presentation.forYouFragment

import kotlinx.coroutines.CoroutineScope

/**
 * Recovery after a failed quantity change: redraws the row so it shows the amount actually stored,
 * not the one that failed to save.
 */
internal class RedrawFailedItemBlock(
    private val onChangeItem: RedrawItemOnFailureCallback
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onChangeItem.handler.fragment.notifyItemChangedOnMain(onChangeItem.adapterPosition)
    }
}

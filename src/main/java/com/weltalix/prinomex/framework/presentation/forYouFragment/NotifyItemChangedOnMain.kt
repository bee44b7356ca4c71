/*
 * Lets a background coroutine refresh one adapter row by switching to the main dispatcher first.
 */
package com.weltalix.prinomex.framework.presentation.forYouFragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ForYouFragment.notifyItemChangedOnMain(adapterPosition: Int){
    withContext(Dispatchers.Main) {
        adapter.notifyItemChanged(adapterPosition)
    }
}

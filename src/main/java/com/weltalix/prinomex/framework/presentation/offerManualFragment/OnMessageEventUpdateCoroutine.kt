/*
 * Runs a presentation update over the adapter's items for the current offer, then redraws the list
 * and restores a saved scroll state. The update is awaited first, so the redraw shows the updated
 * values.
 */
package com.weltalix.prinomex.framework.presentation.offerManualFragment

import android.os.Parcelable
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.utils.extensions.nonNullable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class OnMessageEventUpdateCoroutine(private val fragment: OfferManualFragment) {

    suspend operator fun invoke(listState: Parcelable?) = with(fragment) {
        updateMutableValueInProductPresentationUseCase.executeAsync(adapter.getItemsData(), offer?.offerId.nonNullable())

        // Launched, not awaited, so invoke can return before the redraw and scroll restore run on
        // the main thread.
        lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            adapter.notifyDataSetChanged()
            view!!.findViewById<RecyclerView>(R.id.recycler_view)?.layoutManager?.onRestoreInstanceState(listState)
        }
    }

}

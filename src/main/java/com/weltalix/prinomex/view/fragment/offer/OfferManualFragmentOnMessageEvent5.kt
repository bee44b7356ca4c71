/*
 * Refreshes the adapter's product data for the current offer, then redraws the list and restores
 * its saved scroll state.
 */
package com.weltalix.prinomex.view.fragment.offer

import android.os.Parcelable
import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.R
import com.weltalix.prinomex.extensions.nonNullable

internal suspend fun OfferManualFragmentOnMessageEvent5(fragment: OfferManualFragment, listState: Parcelable?) {
    // This call suspends until the use case finishes, so the UI update below sees the updated
    // data.
    fragment.updateProductDataMutableValueUseCase.executeAsync(
        fragment.adapter.getItemsData(),
        fragment.offer?.offerId.nonNullable()
    )
    fragment.activity?.runOnUiThread {
        fragment.adapter.notifyDataSetChanged()
        val recyclerView: RecyclerView? = fragment.view?.findViewById(R.id.recycler_view)
        // This runs after notifyDataSetChanged so the saved position applies to the refreshed
        // list; it is skipped when the RecyclerView or its layout manager is missing.
        recyclerView?.layoutManager?.onRestoreInstanceState(listState)
    }
}

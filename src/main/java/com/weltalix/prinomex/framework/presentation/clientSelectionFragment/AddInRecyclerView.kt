/*
 * Clears the fragment's adapter, refills it from an optional atomic array of client presentations,
 * and sets the empty-list message to match.
 */
package com.weltalix.prinomex.framework.presentation.clientSelectionFragment

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.presentation.clientView.ClientPresentation
import com.weltalix.prinomex.utils.extensions.toList
import java.util.concurrent.atomic.AtomicReferenceArray

private fun ClientSelectionFragment.addInRecyclerView(clientPresentationListArgs: AtomicReferenceArray<ClientPresentation>?) {
    adapter.clear()
    // The message shows only for a non-null array of length zero, while a null array hides it even
    // though the adapter is left empty either way.
    view?.findViewById<AppCompatTextView>(R.id.client_msg_empty_list)?.visibility = if (clientPresentationListArgs != null && clientPresentationListArgs.length() <= 0)
        View.VISIBLE else View.INVISIBLE
    clientPresentationListArgs?.toList()?.let { adapter.addAll(it) } ?: adapter.addAll(emptyList())
}

/*
 * Fetches the order status filter values, adds them to the shared list, and shows them as a
 * spinner in the filter bar. The fetch runs on the caller's dispatcher, and only the view work
 * switches to the main thread.
 */
package com.weltalix.prinomex.framework.presentation.orderListFragment

import com.weltalix.prinomex.framework.extensions.setMarginTop
import com.weltalix.prinomex.framework.presentation.filterBar.FilterBar
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RendersToolbarComponentsLoader(private val fragment: OrderListFragment, private val statusFilterList: ArrayList<String>
    ,private val filterBar: Ref.ObjectRef<FilterBar?>){

    suspend fun run(){
        val filters = fragment.presenter.getStatusFilterAsync()
        statusFilterList.addAll(filters)
        withContext(Dispatchers.Main) {
            // If the filter bar reference is still null, no spinner is added and the selection
            // step is skipped.
            val spinner = filterBar.element?.addSpinnerFilter(statusFilterList, fragment)
            spinner?.setMarginTop(fragment.activity, 5)
            if(spinner != null){
                // Select the entry matching the filter kept in the fragment state
                for(i in 0 until spinner.adapter.count){
                    // The loop does not stop at the first match, so if a value repeats, the last
                    // matching position stays selected.
                    if(spinner.getItemAtPosition(i) as String == fragment.state?.selectedFilter) spinner.setSelection(i)
                }
            }
        }
    }
}

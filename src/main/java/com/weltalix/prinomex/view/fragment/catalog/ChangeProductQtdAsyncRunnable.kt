/*
 * A Runnable that hides the filter bar's search container for the fragment's search view. It does
 * nothing when the fragment has no search view or getFilterBar returns null.
 */
package com.weltalix.prinomex.view.fragment.catalog

import androidx.appcompat.widget.SearchView

import com.weltalix.prinomex.extensions.getFilterBar
import com.weltalix.prinomex.view.activity.BaseActivity

class ChangeProductQtdAsyncRunnable(
    private val activity: BaseActivity,
    private val fragment: CatalogProductFragment
) : Runnable {
    override fun run() {
        val searchView: SearchView? = fragment.searchView
        if (searchView != null) {
            activity.getFilterBar()
                ?.hideSearchContainer(searchView)
        }
    }
}

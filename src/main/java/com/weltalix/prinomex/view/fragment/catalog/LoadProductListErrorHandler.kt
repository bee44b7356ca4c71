/*
 * Error callback for a product list load. With a non-null throwable, it prints the trace and stops
 * the refresh spinner. In every case it clears loadingList on the UI thread and re-enables query
 * text handling.
 */
package com.weltalix.prinomex.view.fragment.catalog

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.weltalix.prinomex.R

class LoadProductListErrorHandler(private val fragment: CatalogProductFragment): (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        throwable?.let {
            throwable.printStackTrace()
            fragment.activity?.runOnUiThread {
                fragment.view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing =
                    false
            }
        }

        fragment.activity?.runOnUiThread {
            fragment.loadingList = false
            System.out.println("loadingList -> ${fragment.loadingList}")
        }
        // Set on the calling thread, so this can become true before loadingList is cleared.
        fragment.canExecuteOnQueryTextChange = true
    }
}

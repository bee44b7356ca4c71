/*
 * Extension that asks the fragment's adapter to rebind its whole data set.
 */
package com.weltalix.prinomex.view.fragment.catalog

fun CatalogProductFragment.notifyAdapterDataSetChanged() {
    this.adapter.notifyDataSetChanged()
}

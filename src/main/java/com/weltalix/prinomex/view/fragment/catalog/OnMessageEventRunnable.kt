/*
 * A Runnable that, when run, passes the product inside the given ProductData to the fragment
 * adapter's changeItem.
 */
package com.weltalix.prinomex.view.fragment.catalog

import com.weltalix.prinomex.model.ProductData

class OnMessageEventRunnable(private val data: ProductData, private val fragment: CatalogProductFragment) : Runnable {

    override fun run() {
        fragment.adapter.changeItem(data.product)
    }
}

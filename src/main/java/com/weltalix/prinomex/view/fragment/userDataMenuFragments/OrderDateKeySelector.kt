/*
 * Maps each Order to its orderDate string, so it can be used wherever an (Order) -> String key is
 * expected.
 */
package com.weltalix.prinomex.view.fragment.userDataMenuFragments

import com.weltalix.prinomex.model.Order

/**
 * Key selector that gives the raw order date string.
 */
internal object OrderDateKeySelector : (Order) -> String {
    override fun invoke(it: Order): String {
        return it.orderDate
    }
}

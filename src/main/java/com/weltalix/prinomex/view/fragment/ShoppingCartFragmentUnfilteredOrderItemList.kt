/*
 * Returns a bound reference to this fragment's unfilteredOrderItemList property.
 */
package com.weltalix.prinomex.view.fragment

internal fun ShoppingCartFragment.unfilteredOrderItemListProperty() = ::unfilteredOrderItemList

/*
 * Returns a bound reference to the fragment's unfiltered order item list property.
 */
package com.weltalix.prinomex.framework.presentation.shoppingCartFragment

internal fun unfilteredOrderItemListReference(fragment: ShoppingCartFragment) = fragment::unfilteredOrderItemList

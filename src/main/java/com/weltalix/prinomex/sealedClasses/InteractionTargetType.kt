/*
 * Sealed set of interaction targets, each object holding a fixed string tag in its target
 * property.
 */
package com.weltalix.prinomex.sealedClasses

sealed class InteractionTargetType(val target: String) {
    object SelectedListItem : InteractionTargetType("SELECTED_LIST_ITEM")
    object AnyListItem : InteractionTargetType("ANY_LIST_ITEM")
    object AddToCart : InteractionTargetType("ADD_TO_CART")
    object RemoveFromCart : InteractionTargetType("REMOVE_FROM_CART")
}

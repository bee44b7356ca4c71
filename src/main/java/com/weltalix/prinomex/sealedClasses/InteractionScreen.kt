/*
 * Sealed set of screen names, each object carrying a fixed string tag in its screen property.
 */
package com.weltalix.prinomex.sealedClasses

sealed class InteractionScreen(val screen: String) {
    object CustomerSelection : InteractionScreen("CUSTOMER_SELECTION")
    object Group : InteractionScreen("GROUP")
    object SubGroup : InteractionScreen("SUBGROUP")
    object Catalog : InteractionScreen("CATALOG")
}

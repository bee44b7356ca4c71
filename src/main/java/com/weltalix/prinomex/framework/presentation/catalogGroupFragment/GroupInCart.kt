/*
 * Delegates the in-cart check for a group code to the fragment's presenter.
 */
package com.weltalix.prinomex.framework.presentation.catalogGroupFragment

internal suspend fun CatalogGroupFragment.groupInCart(codGroup: String) =
    presenter.isGroupInCart(codGroup)

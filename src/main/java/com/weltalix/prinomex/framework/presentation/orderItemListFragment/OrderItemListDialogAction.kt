package com.weltalix.prinomex.framework.presentation.orderItemListFragment

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable so an implementation can travel in a Bundle; the interface writes no fields itself.
 */
interface OrderItemListDialogAction : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Called by the dialog to send the user to the cart.
     */
    fun redirectToCart()

    // Nothing to write: implementations carry no parcelled state
    override fun writeToParcel(dest: Parcel, flags: Int) {}
}

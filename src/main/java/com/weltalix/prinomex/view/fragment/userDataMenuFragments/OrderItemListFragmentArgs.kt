/*
 * Holds the arguments for OrderItemListFragment: a required Order and a fromReport flag that
 * defaults to false. toBundle stores them under the "order" and "fromReport" keys, and fromBundle
 * reads the same keys back, rejecting a bundle without a non-null order.
 */
package com.weltalix.prinomex.view.fragment.userDataMenuFragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.weltalix.prinomex.model.Order
import java.io.Serializable

data class OrderItemListFragmentArgs(
    val order: Order,
    val fromReport : Boolean = false
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so an Order implementing both interfaces is stored as
        // Parcelable. An Order implementing neither makes toBundle throw
        // UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(Order::class.java)) {
            result.putParcelable("order", this.order as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Order::class.java)) {
            result.putSerializable("order", this.order as java.io.Serializable)
        } else {
            throw UnsupportedOperationException(Order::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("fromReport", this.fromReport)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OrderItemListFragmentArgs {
            bundle.setClassLoader(OrderItemListFragmentArgs::class.java.classLoader)
            val __order : Order?
            if (bundle.containsKey("order")) {
                if (Parcelable::class.java.isAssignableFrom(Order::class.java) ||
                        Serializable::class.java.isAssignableFrom(Order::class.java)) {
                    // Bundle.get returns the entry whether it was put as Parcelable or as
                    // Serializable, so one cast covers both branches of toBundle.
                    __order = bundle.get("order") as Order?
                } else {
                    throw UnsupportedOperationException(Order::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__order == null) {
                    throw IllegalArgumentException("Argument \"order\" is marked as non-null but was passed a null value.")
                }
            } else {
                // order has no fallback value, so a bundle lacking the key is rejected here, just
                // as a null entry is rejected above.
                throw IllegalArgumentException("Required argument \"order\" is missing and does not have an android:defaultValue")
            }
            val __fromReport : Boolean
            if (bundle.containsKey("fromReport")) {
                __fromReport = bundle.getBoolean("fromReport")
            } else {
                // A missing fromReport falls back to the same false default as the constructor.
                __fromReport = false
            }
            return OrderItemListFragmentArgs(__order, __fromReport)
        }
    }
}

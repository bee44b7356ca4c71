/*
 * Converts the arguments of the order item list screen to and from a Bundle for the navigation
 * library. toBundle writes the order under the "order" key and the flag under "fromReport", and
 * fromBundle reads the same keys back, so the key strings in both methods must stay identical.
 * fromBundle throws if the order is missing or null, but a missing flag falls back to false.
 */
package com.weltalix.prinomex.framework.presentation.orderItemListFragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.weltalix.prinomex.domain.model.Order
import java.io.Serializable

data class OrderItemListFragmentArgs(
    val order: Order, 
    val fromReport: Boolean = false
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Both checks test the Order class rather than the instance, so every order takes the same
        // branch; if Order implements neither interface, the call throws before writing anything.
        if (Parcelable::class.java.isAssignableFrom(Order::class.java)) {
            result.putParcelable("order", this.order as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Order::class.java)) {
            result.putSerializable("order", this.order as Serializable)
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
            // The bundle gets this class's loader before any value is read, so the app's own Order
            // class can be rebuilt from it.
            bundle.setClassLoader(OrderItemListFragmentArgs::class.java.classLoader)
            val __order : Order?
            if (bundle.containsKey("order")) {
                if (Parcelable::class.java.isAssignableFrom(Order::class.java) ||
                        Serializable::class.java.isAssignableFrom(Order::class.java)) {
                    __order = bundle.get("order") as Order?
                } else {
                    throw UnsupportedOperationException(Order::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__order == null) {
                    throw IllegalArgumentException("Argument \"order\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"order\" is missing and " +
                        "does not have an android:defaultValue")
            }
            val __fromReport : Boolean
            if (bundle.containsKey("fromReport")) {
                __fromReport = bundle.getBoolean("fromReport")
            } else {
                // A bundle holding only "order" yields fromReport = false, the same default the
                // constructor uses.
                __fromReport = false
            }
            return OrderItemListFragmentArgs(__order, __fromReport)
        }
    }
}

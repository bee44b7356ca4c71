/*
 * Carries this fragment's one required argument, an array of orders, to and from a Bundle under
 * the key "orderList". toBundle writes the array as parcelables, and fromBundle reads it back and
 * rebuilds the typed array.
 */
package com.weltalix.prinomex.framework.presentation.reportFortnightsDayFilteredFragment

import android.os.Bundle
import androidx.navigation.NavArgs
import com.weltalix.prinomex.domain.model.Order

data class ReportFortnightsDayFilteredFragmentArgs(
    val orderList: Array<Order>
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putParcelableArray("orderList", orderList)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReportFortnightsDayFilteredFragmentArgs {
            // Sets the class loader so the Order parcelables can be unmarshalled.
            bundle.classLoader = ReportFortnightsDayFilteredFragmentArgs::class.java.classLoader
            val __orderList : Array<Order>?
            if (bundle.containsKey("orderList")) {
                // Each element is cast to Order, so an element of any other type throws
                // ClassCastException.
                __orderList = bundle.getParcelableArray("orderList")?.map { it as Order
                }?.toTypedArray()
                // An empty array passes, but a missing key or a null value throws
                // IllegalArgumentException.
                if (__orderList == null) {
                    throw IllegalArgumentException("Argument \"orderList\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"orderList\" is missing and does not have an android:defaultValue")
            }
            return ReportFortnightsDayFilteredFragmentArgs(__orderList)
        }
    }
}

/*
 * Carries the required order array into ReportFortnightsDayFilteredFragment. toBundle stores it
 * under "orderList", and fromBundle reads it back. fromBundle throws IllegalArgumentException when
 * the key is missing or maps to null.
 */
package com.weltalix.prinomex.view.fragment.reports

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.weltalix.prinomex.model.Order

data class ReportFortnightsDayFilteredFragmentArgs(
  val orderList: Array<Order>
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putParcelableArray("orderList", this.orderList as Array<Parcelable>)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ReportFortnightsDayFilteredFragmentArgs {
      // The class loader is set before reading, so the Order parcelables can be recreated.
      bundle.classLoader = ReportFortnightsDayFilteredFragmentArgs::class.java.classLoader
      val __orderList : Array<Order>?
      if (bundle.containsKey("orderList")) {
        // Each element is cast to Order, so any other Parcelable type throws ClassCastException.
        // The result is null only when the key maps to null.
        __orderList = bundle.getParcelableArray("orderList")?.map { it as Order }?.toTypedArray()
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

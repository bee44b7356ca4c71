/*
 * Carries two required navigation arguments, an Offer array and a category string, into and out of
 * a Bundle. toBundle writes both under fixed keys, and fromBundle reads them back using those same
 * keys. fromBundle throws IllegalArgumentException when either key is absent or holds null.
 */
package com.weltalix.prinomex.view.fragment.offer

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.weltalix.prinomex.model.Offer

data class OfferListFragmentArgs(
  val offerList: Array<Offer>,
  val offerCategory: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Stored as a Parcelable array, so fromBundle has to cast each element back to Offer.
    result.putParcelableArray("offerList", this.offerList as Array<out Parcelable>)
    result.putString("offerCategory", this.offerCategory)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): OfferListFragmentArgs {
      // Set before any read so the Offer parcelables are unpacked with this class's loader.
      bundle.classLoader = OfferListFragmentArgs::class.java.classLoader
      val __offerList : Array<Offer>?
      if (bundle.containsKey("offerList")) {
        val __array = bundle.getParcelableArray("offerList")
        __offerList = if (__array != null) {
          // getParcelableArray returns a Parcelable array, so a typed Offer array is built one
          // element at a time.
          Array<Offer>(__array.size) { __array[it] as Offer }
        } else {
          throw IllegalArgumentException("Argument \"offerList\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"offerList\" is missing and does not have an android:defaultValue")
      }
      val __offerCategory : String?
      if (bundle.containsKey("offerCategory")) {
        __offerCategory = bundle.getString("offerCategory")
        if (__offerCategory == null) {
          throw IllegalArgumentException("Argument \"offerCategory\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"offerCategory\" is missing and does not have an android:defaultValue")
      }
      return OfferListFragmentArgs(__offerList, __offerCategory)
    }
  }
}

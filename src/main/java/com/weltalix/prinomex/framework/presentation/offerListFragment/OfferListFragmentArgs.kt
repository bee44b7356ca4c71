/*
 * Converts the offer list screen's two navigation arguments, an offer array and a category string,
 * between a Bundle and a typed object. toBundle writes them under the keys "offerList" and
 * "offerCategory", and fromBundle reads the same keys back, so both sides must keep the key
 * strings identical.
 */
package com.weltalix.prinomex.framework.presentation.offerListFragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.weltalix.prinomex.domain.model.OfferDescriptionPresentation

data class OfferListFragmentArgs(
  val offerList: Array<OfferDescriptionPresentation>,
  val offerCategory: String
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // The offers are stored as a Parcelable array, which fromBundle copies back into an
    // OfferDescriptionPresentation array.
    result.putParcelableArray("offerList", this.offerList as Array<out Parcelable>)
    result.putString("offerCategory", this.offerCategory)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): OfferListFragmentArgs {
      // The class loader is set before any read so that the bundle can unparcel the app's own
      // offer classes.
      bundle.classLoader = OfferListFragmentArgs::class.java.classLoader
      val __offerList : Array<OfferDescriptionPresentation>
      // A missing key and a key holding null each raise IllegalArgumentException, with a different
      // message for each case.
      if (bundle.containsKey("offerList")) {
        val __array = bundle.getParcelableArray("offerList")
        if (__array != null) {
          // getParcelableArray returns an array of Parcelable, so each element is cast one at a
          // time into a new typed array.
          __offerList = Array(__array.size) { __array[it] as OfferDescriptionPresentation}
        } else {
          throw IllegalArgumentException("Argument \"offerList\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"offerList\" is missing and does not have an android:defaultValue")
      }
      if (bundle.containsKey("offerCategory")) {
        val offerCategory : String?
        offerCategory = bundle.getString("offerCategory")
        if (offerCategory == null) {
          throw IllegalArgumentException("Argument \"offerCategory\" is marked as non-null but was passed a null value.")
        }
        return OfferListFragmentArgs(__offerList, offerCategory)
      } else {
        throw IllegalArgumentException("Required argument \"offerCategory\" is missing and does not have an android:defaultValue")
      }
    }
  }
}

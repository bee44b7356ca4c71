/*
 * Carries the arguments a financial fragment receives through Navigation, converting them to and
 * from a Bundle under the keys filteredCharterList and allowedShowChecked.
 */
package com.weltalix.prinomex.framework.presentation.financialFragment

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.weltalix.prinomex.domain.model.CharterPresentation

data class FinancialFragmentArgs(
  val filteredCharterList: Array<CharterPresentation>?,
  val allowedShowChecked: Boolean = true
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Both keys are always written, even for a null array, so fromBundle on this result never hits
    // the missing-key error.
    result.putParcelableArray("filteredCharterList", this.filteredCharterList)
    result.putBoolean("allowedShowChecked", this.allowedShowChecked)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FinancialFragmentArgs {
      // This is set before any read so the parcelable elements unmarshal with this app's class
      // loader.
      bundle.classLoader = FinancialFragmentArgs::class.java.classLoader
      val __filteredCharterList : Array<CharterPresentation>?
      if (bundle.containsKey("filteredCharterList")) {
        val __array = bundle.getParcelableArray("filteredCharterList")
        if (__array != null) {
          __filteredCharterList = Array(__array.size) {__array[it] as CharterPresentation}
        } else {
          __filteredCharterList = null
        }
      } else {
        // The key must exist, though its stored value may be null.
        throw IllegalArgumentException("Required argument \"filteredCharterList\" is missing and does not have an android:defaultValue")
      }
      val __allowedShowChecked : Boolean
      if (bundle.containsKey("allowedShowChecked")) {
        __allowedShowChecked = bundle.getBoolean("allowedShowChecked")
      } else {
        // An absent flag falls back to true, matching the constructor default.
        __allowedShowChecked = true
      }
      return FinancialFragmentArgs(__filteredCharterList, __allowedShowChecked)
    }
  }
}

/*
 * Carries one navigation argument, canKeepState, to the product entry and exit report screen and
 * converts it to and from a Bundle under that key.
 */
package com.weltalix.prinomex.framework.presentation.reportStockProductFragment

import android.os.Bundle
import androidx.navigation.NavArgs

data class ReportProductEntryAndAndExitFragmentArgs(
  val canKeepState: Boolean = false
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("canKeepState", this.canKeepState)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ReportProductEntryAndAndExitFragmentArgs {
      bundle.classLoader = ReportProductEntryAndAndExitFragmentArgs::class.java.classLoader
      val __canKeepState : Boolean
      if (bundle.containsKey("canKeepState")) {
        __canKeepState = bundle.getBoolean("canKeepState")
      } else {
        // A missing key yields false, matching the constructor default, so a bundle without the
        // key produces the same args as the default constructor.
        __canKeepState = false
      }
      return ReportProductEntryAndAndExitFragmentArgs(__canKeepState)
    }
  }
}

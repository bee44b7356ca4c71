/*
 * Carries the selection screen's one required string between a navigation Bundle and a typed
 * object: toBundle writes it under the key "selectedCompany", and fromBundle reads it back from
 * that same key.
 */
package com.weltalix.prinomex.framework.presentation.clientSelectionFragment

import android.os.Bundle
import androidx.navigation.NavArgs

data class ClientSelectionFragmentArgs(
  val selectedCompany: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("selectedCompany", this.selectedCompany)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ClientSelectionFragmentArgs {
      // Sets the class loader on the bundle before any value is read from it.
      bundle.setClassLoader(ClientSelectionFragmentArgs::class.java.classLoader)
      val __selectedCompany : String?
      if (bundle.containsKey("selectedCompany")) {
        __selectedCompany = bundle.getString("selectedCompany")
        if (__selectedCompany == null) {
          throw IllegalArgumentException("Argument \"selectedCompany\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"selectedCompany\" is missing and does not have an android:defaultValue")
      }
      return ClientSelectionFragmentArgs(__selectedCompany)
    }
  }
}

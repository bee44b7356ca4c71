/*
 * Holds the one boolean argument of the configurations screen. toBundle writes it into a Bundle
 * and fromBundle reads it back, and both use the same string key.
 */
package com.weltalix.prinomex.framework.presentation.configurationsFragment

import android.os.Bundle
import androidx.navigation.NavArgs

data class ConfigurationsFragmentArgs(
  val canFinishCurrentActivity: Boolean = true
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("canFinishCurrentActivity", this.canFinishCurrentActivity)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ConfigurationsFragmentArgs {
      bundle.setClassLoader(ConfigurationsFragmentArgs::class.java.classLoader)
      val __canFinishCurrentActivity : Boolean
      // A missing key falls back to true, which matches the constructor default, so an empty
      // Bundle yields canFinishCurrentActivity = true.
      if (bundle.containsKey("canFinishCurrentActivity")) {
        __canFinishCurrentActivity = bundle.getBoolean("canFinishCurrentActivity")
      } else {
        __canFinishCurrentActivity = true
      }
      return ConfigurationsFragmentArgs(__canFinishCurrentActivity)
    }
  }
}

/*
 * Holds the configurations screen's one navigation argument. toBundle writes it to a Bundle, and
 * fromBundle reads it back.
 */
package com.weltalix.prinomex.view.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

data class ConfigurationsFragmentArgs(
    val canFinishCurrentActivity: Boolean = true
) : NavArgs {

    fun toBundle() = Bundle().also {
        it.putBoolean("canFinishCurrentActivity", canFinishCurrentActivity)
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ConfigurationsFragmentArgs {
            bundle.classLoader = ConfigurationsFragmentArgs::class.java.classLoader

            // If the key is missing, the value falls back to true, which matches the constructor
            // default.
            return ConfigurationsFragmentArgs(
                if (bundle.containsKey("canFinishCurrentActivity"))
                    bundle.getBoolean("canFinishCurrentActivity")
                else
                    true
            )
        }
    }
}

/*
 * Carries one integer destination for the main activity and moves it into and out of a Bundle
 * under the key "destination", so toBundle and fromBundle must use the same key.
 */
package com.weltalix.prinomex.view.activity

import android.os.Bundle
import androidx.navigation.NavArgs

data class MainActivityArgs(
        val destination: Int = -1
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("destination", this.destination)
        return result
    }

    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST", "DEPRECATION", "CAST_NEVER_SUCCEEDS")
        fun fromBundle(bundle: Bundle): MainActivityArgs {
            bundle.setClassLoader(MainActivityArgs::class.java.classLoader)
            val __destination : Int
            // When the key is absent, the value falls back to -1, the same as the constructor
            // default, so an empty Bundle yields default arguments.
            if (bundle.containsKey("destination")) {
                __destination = bundle.getInt("destination")
            } else {
                __destination = -1
            }
            return MainActivityArgs(__destination)
        }
    }
}

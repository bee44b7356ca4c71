/*
 * Offers one action with no arguments, taking the navigation graph from the splash screen to the
 * sync screen.
 */
package com.weltalix.prinomex.view.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.weltalix.prinomex.R

class SplashFragmentDirections private constructor() {
    companion object {
        fun actionSplashFragmentToSyncFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_splashFragment_to_syncFragment)
    }
}

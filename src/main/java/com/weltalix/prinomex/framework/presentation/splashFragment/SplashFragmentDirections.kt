/*
 * Navigation factory exposing the splash-to-sync action as argument-less NavDirections; the
 * private constructor leaves only the companion function usable.
 */
package com.weltalix.prinomex.framework.presentation.splashFragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.weltalix.prinomex.R

class SplashFragmentDirections private constructor() {
    companion object {
        fun actionSplashFragmentToSyncFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_splashFragment_to_syncFragment)
    }
}

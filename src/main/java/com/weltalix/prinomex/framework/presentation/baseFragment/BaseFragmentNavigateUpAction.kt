/*
 * Zero-argument action that moves the given BaseFragment one step up its navigation graph through
 * the fragment's NavController.
 */
package com.weltalix.prinomex.framework.presentation.baseFragment

import androidx.navigation.fragment.findNavController
import kotlin.jvm.internal.Lambda

internal class BaseFragmentNavigateUpAction(private val fragment: BaseFragment) : Lambda<Unit>(0), ( () -> Unit ) {
    override fun invoke() {
        fragment.findNavController().navigateUp()
    }
}

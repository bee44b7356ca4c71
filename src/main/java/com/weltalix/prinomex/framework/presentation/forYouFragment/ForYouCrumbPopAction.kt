/*
 * Pops back to the For You destination, keeping it on the stack.
 */
package com.weltalix.prinomex.framework.presentation.forYouFragment

import androidx.navigation.fragment.findNavController
import com.weltalix.prinomex.R

class ForYouCrumbPopAction(private val fragment: ForYouFragment): () -> Unit {
    override fun invoke() {
        // popBackStack returns false when nothing was popped, and then the filters stay as they
        // are.
        if (fragment.findNavController().popBackStack(R.id.forYouFragment, false)) {
            fragment.resetFilters(false)
        }
    }
}

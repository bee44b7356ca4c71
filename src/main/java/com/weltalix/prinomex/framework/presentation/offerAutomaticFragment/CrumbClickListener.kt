/*
 * Clicking the crumb pops the back stack down to automaticOfferFragment, keeping that fragment,
 * and resets filters only if the pop happened.
 */
package com.weltalix.prinomex.framework.presentation.offerAutomaticFragment

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CrumbClickListener(private val fragment: OfferAutomaticFragment) : View.OnClickListener {
    override fun onClick(it: View) {
        fragment.lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            val popped = fragment.findNavController()
                .popBackStack(R.id.automaticOfferFragment, false)
            // popBackStack returns false when automaticOfferFragment isn't on the back stack, and
            // filters then stay as they are.
            if (popped) {
                fragment.resetFilters(false)

            }
        }
    }
}

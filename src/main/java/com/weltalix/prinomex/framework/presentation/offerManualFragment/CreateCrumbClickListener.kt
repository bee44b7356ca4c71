/*
 * Click listener that, on the main thread in the fragment's lifecycle scope, returns navigation to
 * the offer manual screen and then refreshes the crumb and resets the filters.
 */
package com.weltalix.prinomex.framework.presentation.offerManualFragment

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CreateCrumbClickListener(private val fragment: OfferManualFragment): View.OnClickListener{
    override fun onClick(v: View?) {
        fragment.lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler){
            // If offerManualFragment is not on the back stack, the pop returns false and nothing
            // is reset.
            if(fragment.findNavController().popBackStack(R.id.offerManualFragment, false)){
                fragment.pickCrumb()
                fragment.resetFilters(false)
            }
        }
    }
}

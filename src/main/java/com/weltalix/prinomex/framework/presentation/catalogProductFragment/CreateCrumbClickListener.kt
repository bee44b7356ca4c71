/*
 * Click listener that runs on the main dispatcher in the fragment's lifecycle scope and pops the
 * back stack to the catalog product list screen; only when that succeeds does it reset the filters
 * and pick the crumb.
 */
package com.weltalix.prinomex.framework.presentation.catalogProductFragment

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CreateCrumbClickListener(private val fragment: CatalogProductFragment): View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            // With inclusive false the target screen stays on the stack; the call returns false
            // when that screen is not on the back stack at all.
            val isValid = fragment.findNavController().popBackStack(R.id.catalogProductListFragment, false)
            if(isValid){
                fragment.resetFilters(false)
                fragment.pickCrumb()
            }
        }
    }
}

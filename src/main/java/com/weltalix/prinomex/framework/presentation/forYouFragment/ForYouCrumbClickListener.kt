/*
 * Handles a breadcrumb click by passing the pop action to safeRun; the clicked view is ignored.
 */
package com.weltalix.prinomex.framework.presentation.forYouFragment

import android.view.View
import com.weltalix.prinomex.utils.extensions.safeRun

class ForYouCrumbClickListener(private val fragment: ForYouFragment): View.OnClickListener {
    override fun onClick(view: View?) {
        safeRun(ForYouCrumbPopAction(fragment))
    }
}

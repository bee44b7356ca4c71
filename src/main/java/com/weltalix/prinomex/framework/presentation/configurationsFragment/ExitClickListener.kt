/*
 * Ends the app process with exit status 0 whenever a view it is attached to is clicked.
 */
package com.weltalix.prinomex.framework.presentation.configurationsFragment

import android.view.View
import kotlin.system.exitProcess

object ExitClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        exitProcess(0)
    }
}

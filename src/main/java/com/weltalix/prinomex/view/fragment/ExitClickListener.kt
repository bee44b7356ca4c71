/*
 * Terminates the whole process with exit status zero on any click.
 */
package com.weltalix.prinomex.view.fragment

import android.view.View
import kotlin.system.exitProcess

object ExitClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        exitProcess(0)
    }
}

/*
 * Throws a plain exception with a fixed message on every click.
 */
package com.weltalix.prinomex.view.fragment

import android.view.View

object TestExceptionClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        throw Exception("Test Exception")
    }
}

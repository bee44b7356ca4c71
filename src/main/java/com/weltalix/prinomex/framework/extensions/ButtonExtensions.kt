/*
 * Sets the button text to "don't notify me" when marked, else "notify me"; a null button is
 * ignored.
 */
package com.weltalix.prinomex.framework.extensions

import android.widget.Button

import com.weltalix.prinomex.R

fun Button?.setNotifyBtnState(markedToNotify: Boolean) {
    this?.text = this?.context?.getString(if (markedToNotify) R.string.dont_notify_me else R.string.notify_me)
}

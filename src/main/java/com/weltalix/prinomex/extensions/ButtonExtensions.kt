package com.weltalix.prinomex.extensions

import android.widget.Button

import com.weltalix.prinomex.R

fun Button?.setNotifyBtnState(markedToNotify: Boolean) {
    // A null button is ignored; otherwise the label shows "don't notify me" when marked and
    // "notify me" when not.
    this?.text = this?.context?.getString(if (markedToNotify) R.string.dont_notify_me else R.string.notify_me)
}

/*
 * Loads an HTML string whose relative links resolve against the app assets folder.
 */
package com.weltalix.prinomex.framework.extensions

import android.webkit.WebView

fun WebView.loadLocalHtml(html: String) = this.loadDataWithBaseURL(
    "file:///android_asset/",
    html,
    "text/html",
    "utf-8",
    "about:blank"
)

/*
 * Loads an in-memory HTML string into a web view, resolving relative links against the app's
 * assets folder.
 */
package com.weltalix.prinomex.extensions

import android.webkit.WebView

fun WebView.loadLocalHtml(html: String) {
    // The asset base URL lets relative image and stylesheet paths load from assets, and
    // about:blank is recorded as the history URL.
    loadDataWithBaseURL(
        "file:///android_asset/",
        html,
        "text/html",
        "utf-8",
        "about:blank"
    )
}

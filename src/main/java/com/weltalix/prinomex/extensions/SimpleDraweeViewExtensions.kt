/*
 * Loads an image URL into an ImageView through a Koin-injected ImageUtils, and hides the optional
 * progress bar from the lambda passed to ImageUtils.loadImage.
 */
package com.weltalix.prinomex.extensions

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.weltalix.prinomex.utils.ImageUtils
import org.koin.core.KoinComponent
import org.koin.core.inject

private val imageUtils: ImageUtils = object : KoinComponent {
    val imageUtils: ImageUtils by inject()
}.imageUtils

fun ImageView.loadImage(url: String, progressBar: ProgressBar?) {
    imageUtils.loadImage(this, url, null, null, {
        progressBar?.visibility = View.GONE
    })
}

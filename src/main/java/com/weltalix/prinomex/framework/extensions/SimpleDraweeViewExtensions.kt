package com.weltalix.prinomex.framework.extensions

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.weltalix.prinomex.framework.ImageUtils
import com.weltalix.prinomex.sealedClasses.PhotoSize
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Resolved once from Koin when this file is first used, so Koin must already be started; every
 * call shares this one instance.
 */
private val imageUtils = object : KoinComponent { val imageUtils: ImageUtils by inject() }.imageUtils

fun ImageView.loadImage(
    url: String,
    progressBar: ProgressBar?,
    photoSize: PhotoSize = PhotoSize.Small
) {
    // The progress bar is hidden only when loading completes; a null bar is skipped.
    imageUtils.loadImage(
        imageView = this,
        url = url,
        onImageLoadCompleted = { progressBar?.visibility = View.GONE },
        photoSize = photoSize
    )
}

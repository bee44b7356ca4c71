/*
 * Draws an offer frame over a FrameLayout's content, picking the frame drawable by the current
 * subsidiary id.
 */
package com.weltalix.prinomex.framework.extensions

import android.graphics.drawable.ColorDrawable
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.sealedClasses.Companies
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Resolved from Koin when this file's top-level properties initialize, so Koin must already be
 * started before any function here runs.
 */
private val globalValueUtils = object : KoinComponent {
    val globalValueUtils: GlobalValueUtils by inject()
}.globalValueUtils

fun FrameLayout.setOfferImageContainer(mergeImage: Boolean) {
    foreground = if (mergeImage) {
        if (globalValueUtils.safeSubsidiaryId == Companies.Dag.cod)
            ContextCompat.getDrawable(
                this.context,
                R.drawable.offer_frame_dag
            )
        else
            ContextCompat.getDrawable(
                this.context,
                R.drawable.offer_frame_merchant
            )
    } else {
        // A transparent color removes any frame set earlier.
        ColorDrawable(0)
    }
}

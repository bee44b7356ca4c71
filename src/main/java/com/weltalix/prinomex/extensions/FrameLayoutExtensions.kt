/*
 * Sets a frame layout's foreground to an offer frame overlay when mergeImage is true. It uses the
 * DAG frame when the current subsidiary id equals Companies.DAG's code and the merchant frame
 * otherwise. When mergeImage is false, a transparent ColorDrawable takes its place.
 */
package com.weltalix.prinomex.extensions

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.weltalix.prinomex.R
import com.weltalix.prinomex.enums.Companies
import com.weltalix.prinomex.utils.GlobalValueUtils
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Resolved through Koin when this file is first used, so Koin must be running by then.
 */
private val globalValueUtils: GlobalValueUtils = object : KoinComponent {
    val globalValueUtils: GlobalValueUtils by inject()
}.globalValueUtils

fun FrameLayout.setOfferImageContainer(mergeImage: Boolean) {
    foreground = if (mergeImage) {
        if (globalValueUtils.safeSubsidiaryId == Companies.DAG.cod) {
            ContextCompat.getDrawable(context, R.drawable.offer_frame_dag)
        } else {
            ContextCompat.getDrawable(context, R.drawable.offer_frame_merchant)
        }
    } else {
        ColorDrawable(Color.TRANSPARENT)
    }
}

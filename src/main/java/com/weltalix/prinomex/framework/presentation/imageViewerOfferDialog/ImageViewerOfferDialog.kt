/*
 * Shows an offer in the shared image viewer dialog, with the offer description as its text and a
 * single image URL.
 */
package com.weltalix.prinomex.framework.presentation.imageViewerOfferDialog

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.framework.presentation.baseImageViewerDialog.BaseImageViewerDialog
import com.weltalix.prinomex.utils.extensions.isNullOrEmptyOrBlank

/**
 * The medium-size URL is used unless it is null, empty or blank, in which case the offer's full
 * url is passed instead.
 */
class ImageViewerOfferDialog(
    context: Context,
    lifecycleScope: LifecycleCoroutineScope,
    offer: Offer
) : BaseImageViewerDialog(
    context,
    lifecycleScope,
    offer.description,
    if (offer.urlMedium.isNullOrEmptyOrBlank()) offer.url else offer.urlMedium
)

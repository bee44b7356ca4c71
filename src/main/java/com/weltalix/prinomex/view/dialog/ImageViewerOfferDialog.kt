/*
 * Opens the shared image viewer for an offer, using its description, and uses the full URL
 * whenever the medium-size URL is null, empty or blank.
 */
package com.weltalix.prinomex.view.dialog

import com.weltalix.prinomex.extensions.isNullOrEmptyOrBlank
import com.weltalix.prinomex.model.Offer
import com.weltalix.prinomex.view.fragment.BaseFragment

class ImageViewerOfferDialog(baseFragment: BaseFragment, offer: Offer) :
    BaseImageViewerDialog(
        baseFragment,
        offer.description,
        if (offer.urlMedium.isNullOrEmptyOrBlank())
            offer.url
        else
            offer.urlMedium
    )

/*
 * Shows a product's photos in the shared image viewer dialog and overlays a badge tied to the
 * product's offers. The base dialog receives an empty image URL, and show supplies the image list
 * through initImageViewDialog instead. The init block finds the image container in the base
 * dialog. Show fills the viewer and starts a background lookup of offer ids, and the badge is then
 * inflated into that container on the main thread.
 */
package com.weltalix.prinomex.framework.presentation.imageViewerProductDialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.LifecycleCoroutineScope
import com.weltalix.prinomex.R
import com.weltalix.prinomex.data.extensions.getArrayPhotoMedium
import com.weltalix.prinomex.data.extensions.getOffersIdsAsync
import com.weltalix.prinomex.domain.event.ObservableUtils
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.extensions.setVisibilityBadgeInOffer
import com.weltalix.prinomex.framework.presentation.baseImageViewerDialog.BaseImageViewerDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImageViewerProductDialog(
    context: Context,
    lifecycleScope: LifecycleCoroutineScope,
    private val product: Product,
    private val inclusionTypeCode: Int
) : BaseImageViewerDialog(
    context, lifecycleScope, product.description, ""
) {
    /**
     * Assigned in init, which runs after the base constructor, so the base dialog is already
     * available there.
     */
    private val imageContainer: FrameLayout
    override fun show() {
        val urlImageList: Array<String> = product.getArrayPhotoMedium()
        val imageList: ArrayList<String> = ArrayList<String>()
        // Three medium photos are all added. One photo gives a one-item list, and no photos gives
        // a list holding only galleryProduct.
        if (urlImageList.size > 1) imageList.addAll(
            urlImageList
        ) else imageList.add(
            if (urlImageList.size != 0) urlImageList[0] else product.galleryProduct
        )
        initImageViewDialog(imageList)
        setBadgeInOfferImageView()
    }

    private fun setBadgeInOfferImageView() {
        // The offer-id lookup runs on IO, and its failures go to the shared exception handler.
        lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
            val offerIds = product.getOffersIdsAsync()
            // Inflating and touching views must happen on the main thread.
            withContext(Dispatchers.Main) {
                LayoutInflater.from(
                    imageContainer.context
                ).inflate(
                    R.layout._image_view_badge_in_offer,
                    imageContainer,
                    true
                ) as? ImageView
                val image = imageContainer.findViewById<ImageView>(R.id.badge_in_offer)
                // Whether the badge is shown depends on the fetched offer ids.
                image?.setVisibilityBadgeInOffer(offerIds)
                image?.setOnClickListener {
                    ObservableUtils.notifyClickedToRedirectToOfferInProductImage(
                        product,
                        inclusionTypeCode
                    )
                    // The dialog closes after the redirect event is sent.
                    dismiss()
                }
            }
        }
    }

    init {
        imageContainer = dialog.findViewById(R.id.image_container)
    }
}

/*
 * Shows a product's photos in the image viewer dialog and overlays an offer badge once the
 * product's offer ids have loaded. show() builds the URL list and passes it to the base dialog's
 * initImageViewDialog, then starts a coroutine. The coroutine fetches offer ids on the IO
 * dispatcher and switches to the main dispatcher to inflate the badge into imageContainer. There
 * it sets the badge's visibility from those ids and wires its click to notify observers and close
 * the dialog.
 */
package com.weltalix.prinomex.view.dialog

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.R
import com.weltalix.prinomex.extensions.getArrayPhotoMedium
import com.weltalix.prinomex.extensions.getOffersIdsAsync
import com.weltalix.prinomex.extensions.setVisibilityBadgeInOffer
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.utils.CoroutineExceptionHandlers
import com.weltalix.prinomex.utils.DispatcherCompensation
import com.weltalix.prinomex.utils.event.ObservableUtils
import com.weltalix.prinomex.view.fragment.BaseFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImageViewerProductDialog(
    private val baseFragment: BaseFragment,
    private val product: Product
) :
    BaseImageViewerDialog(baseFragment, product.description, "") {

    /**
     * Looked up in the base dialog's view while this object is being constructed, so the container
     * must already be in that view.
     */
    private val imageContainer: FrameLayout = dialog.findViewById(R.id.image_container)

    override fun show() {
        val listImageUrl = product.getArrayPhotoMedium()
        val urlImages = arrayListOf<String>()
        // Two or more medium photos are all used; otherwise one entry is added. For example, a
        // one-photo list gives that photo, and an empty list falls back to galleryProduct.
        if (listImageUrl.size > 1)
            urlImages.addAll(listImageUrl)
        else
            urlImages.add(listImageUrl.firstOrNull() ?: product.galleryProduct)


        initImageViewDialog(urlImages)
        setBadgeInOfferImageView()
    }

    private fun setBadgeInOfferImageView() {
        // The job runs in the fragment's lifecycle scope, so it is cancelled with the fragment's
        // lifecycle; failures go to the shared exception handler.
        baseFragment.lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
            val productOffersIds = product.getOffersIdsAsync()
            // Inflating and touching views must happen on the main thread, after the IO lookup has
            // finished.
            withContext(DispatcherCompensation.mainDispatcher) {
                val parent = imageContainer
                // The badge layout is attached directly to the image container
                val inflatedView = LayoutInflater.from(parent.context).inflate(R.layout._image_view_badge_in_offer, parent, true)
                val view: ImageView? = inflatedView as? ImageView
                // With attachToRoot set to true, inflate returns the parent, so the badge is
                // fetched from the container by its id.
                val badge: ImageView? = imageContainer.findViewById(R.id.badge_in_offer)
                badge?.setVisibilityBadgeInOffer(productOffersIds)
                // A click first notifies observers with this product, then closes the viewer.
                badge?.setOnClickListener {
                    ObservableUtils.notifyClickedToRedirectToOfferInProductImage(product)
                    dismiss()
                }

            }
        }
    }

}

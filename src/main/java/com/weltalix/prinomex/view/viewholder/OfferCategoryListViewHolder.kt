/*
 * Binds an offer category row: it shows the name, loads the category image and opens that
 * category's offer list on tap. Image loading and click debouncing come from helpers supplied by
 * Koin. The progress bar is shown when the row is tapped. It is hidden only when an image load
 * reports back.
 */
package com.weltalix.prinomex.view.viewholder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.R
import com.weltalix.prinomex.extensions.getCategoryOfferUrl
import com.weltalix.prinomex.model.OfferCategory
import com.weltalix.prinomex.utils.ImageUtils
import com.weltalix.prinomex.utils.ViewUtils
import com.weltalix.prinomex.utils.interfaces.click_handlers.OfferCategoryListViewHolderClickHandlers
import java.lang.ref.WeakReference
import org.koin.core.Koin
import org.koin.core.KoinComponent
import org.koin.core.inject
import org.koin.core.parameter.parametersOf

class OfferCategoryListViewHolder(
    itemView: View,
    private val clickHandlers: OfferCategoryListViewHolderClickHandlers,
) : RecyclerView.ViewHolder(itemView), KoinComponent {

    private val offerImage = itemView.findViewById<ImageView>(R.id.offer_category_place_holder)
    private val offerDescription = itemView.findViewById<TextView>(R.id.offer_category_description)
    private val container = itemView.findViewById<View>(R.id.offer_category_container)
    private val context = itemView.context
    /**
     * Nullable because the layout may not contain this progress bar; every use goes through a safe
     * call.
     */
    private val progressBarImageLoader: ProgressBar? = itemView.findViewById(R.id.category_offer_product_progressbar)
    private val imageUtils: ImageUtils by inject()
    /**
     * ViewUtils is resolved with this row's context as its parameter, and lazily on first use.
     */
    private val viewUtils: ViewUtils by inject { parametersOf(context) }

    fun setItem(offerCategory: OfferCategory) {
        offerImage.contentDescription = context.getString(
            R.string.offer_image_content_description,
            offerCategory.categoryName
        )
        offerDescription.text = offerCategory.categoryName
        // A tap shows the progress bar and then passes the category's groupId to the handler.
        WeakReference(container).get()?.setOnClickListener(viewUtils.getSafeClickListener {
            progressBarImageLoader?.visibility = View.VISIBLE
            clickHandlers.openOfferList(offerCategory.groupId)
        })
        // The image URL depends on adapterPosition, so the same category can get a different URL
        // at a different position.
        imageUtils.loadImage(
            offerImage,
            offerCategory.url.getCategoryOfferUrl(adapterPosition),
            {
                // In both callbacks the progress bar is hidden. This one also hides the text
                // description.
                setVisibilityProgressBar()
                offerDescription.visibility = View.GONE
            },
            {
                // This callback shows the description again, so the category name stays visible in
                // that outcome.
                setVisibilityProgressBar()
                offerDescription.visibility = View.VISIBLE
            },
            placeholder = R.drawable.placeholder_offer_category
        )
    }

    /**
     * Only the image-load callbacks call this, so a spinner shown by a tap stays up until a later
     * load reports back.
     */
    private fun setVisibilityProgressBar() {
        progressBarImageLoader?.visibility = View.GONE
    }
}

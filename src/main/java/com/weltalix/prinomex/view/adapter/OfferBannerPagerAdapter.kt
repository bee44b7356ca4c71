/*
 * Supplies offer banner pages to a ViewPager. Each page is a freshly inflated view whose image is
 * loaded from the offer's banner URL and whose click passes that offer to the listener. The page
 * view itself serves as the pager's key object, so instantiateItem returns it, isViewFromObject
 * compares against it, and destroyItem removes it from the container.
 */
package com.weltalix.prinomex.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter

import com.weltalix.prinomex.R
import com.weltalix.prinomex.model.Offer
import com.weltalix.prinomex.utils.ImageUtils
import com.weltalix.prinomex.utils.listener.OfferBannerItemClickListener

import org.koin.core.KoinComponent
import org.koin.core.inject

class OfferBannerPagerAdapter(
    private val context: Context,
    private val itemClickListener: OfferBannerItemClickListener
) : PagerAdapter(), KoinComponent {

    private val offerList = ArrayList<Offer>()
    /**
     * The Koin delegate resolves ImageUtils when it is first used, not when the adapter is built.
     */
    private val imageUtils: ImageUtils by inject()

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun getCount(): Int {
        return offerList.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(context).inflate(R.layout.image_pager_adapter_item_layout, container, false)
        // The offer is captured at inflation, so the click handler reports the offer this page was
        // built for.
        val offer = offerList[position]
        val offerImageView = view.findViewById<ImageView>(R.id.offer_banner_image)
        offerImageView.setOnClickListener {
            itemClickListener.itemClicked(offer)
        }
        imageUtils.loadImage(offerImageView, offer.urlBanner)
        // The page must be added to the container here, because PagerAdapter leaves attaching
        // views to the adapter.
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    fun addAll(list: List<Offer>) {
        offerList.addAll(list)
        notifyDataSetChanged()
    }

    fun clear() {
        offerList.clear()
        notifyDataSetChanged()
    }
}

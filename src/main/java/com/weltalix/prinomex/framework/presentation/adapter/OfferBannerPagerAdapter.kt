/*
 * Feeds a ViewPager one banner page per Offer, inflating a data-bound page for each position. Taps
 * on a page's image go to the item click listener together with that page's Offer. Because
 * getItemPosition returns POSITION_NONE for every page, each notifyDataSetChanged from addAll or
 * clear makes the pager drop and rebuild all pages.
 */
package com.weltalix.prinomex.framework.presentation.adapter

import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import com.weltalix.prinomex.databinding.ImagePagerAdapterItemLayoutBinding
import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.framework.extensions.inflater
import com.weltalix.prinomex.framework.listener.OfferBannerItemClickListener

import org.koin.core.KoinComponent

class OfferBannerPagerAdapter(
    private val itemClickListener: OfferBannerItemClickListener
) : PagerAdapter(), KoinComponent {
    private val offerList = arrayListOf<Offer>()

    /**
     * instantiateItem returns the page's root view as its key object, so identity with the view is
     * the match test.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`
    override fun getCount(): Int = offerList.size
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val itemBinding =
            ImagePagerAdapterItemLayoutBinding.inflate(container.inflater(), container, false)
        itemBinding.offer = offerList[position]
        // Applies the offer binding immediately so the page has its content before it is added to
        // the container.
        itemBinding.executePendingBindings()
        itemBinding.offerBannerImage.setOnClickListener {
            itemClickListener.itemClicked(itemBinding.offer!!)
        }

        container.addView(itemBinding.root)
        return itemBinding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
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

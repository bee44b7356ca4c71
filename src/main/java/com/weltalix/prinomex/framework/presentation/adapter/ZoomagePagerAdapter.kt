/*
 * Shows a list of drawables as swipeable pages, each in a zoomable ZoomageView. A new view is
 * built whenever a page is needed and removed when the pager discards it. The view itself serves
 * as the page key, which is what isViewFromObject checks.
 */
package com.weltalix.prinomex.framework.presentation.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import com.jsibbold.zoomage.ZoomageView

class ZoomagePagerAdapter(
    private val context: Context,
) : PagerAdapter() {

    private val imageDrawableList = ArrayList<Drawable>()

    /**
     * Nothing is recycled here; each call builds a new ZoomageView, adds it to the container and
     * returns it as the page key.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = ZoomageView(context)

        imageView.setImageDrawable(imageDrawableList[position])

        container.addView(imageView)

        return imageView
    }

    override fun getCount(): Int {
        return imageDrawableList.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    /**
     * The cast works because instantiateItem always returns the View it added.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }


    fun addAll(imageUrlList: List<Drawable>) {
        imageDrawableList.addAll(imageUrlList)
        notifyDataSetChanged()
    }

    /**
     * Adds one page at the end and then refreshes the pager so it sees the new count.
     */
    fun addItem(imageDrawable: Drawable) {
        imageDrawableList.add(imageDrawable)
        notifyDataSetChanged()
    }
}

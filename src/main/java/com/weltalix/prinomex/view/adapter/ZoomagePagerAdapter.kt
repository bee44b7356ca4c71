/*
 * Feeds a ViewPager with one zoomable image page per drawable, where each page object is the
 * ZoomageView itself. Drawables are only ever appended.
 */
package com.weltalix.prinomex.view.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.jsibbold.zoomage.ZoomageView

class ZoomagePagerAdapter(
    private val context: Context
) : PagerAdapter() {

    private val imageDrawableList = ArrayList<Drawable>()

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // A fresh view is built per page, and it is both added to the container and returned as
        // the page key.
        val view = ZoomageView(context)
        view.setImageDrawable(imageDrawableList[position])
        container.addView(view)
        return view
    }

    override fun getCount() = imageDrawableList.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Works because instantiateItem returns the view as the page key.
        return view == `object`
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    fun addAll(imageUrlList: List<Drawable>) {
        this.imageDrawableList.addAll(imageUrlList)
        // Pages already created stay in place, since the default getItemPosition reports them
        // unchanged, and the added ones appear at the end.
        notifyDataSetChanged()
    }

    fun addItem(imageDrawable: Drawable) {
        this.imageDrawableList.add(imageDrawable)
        notifyDataSetChanged()
    }
}

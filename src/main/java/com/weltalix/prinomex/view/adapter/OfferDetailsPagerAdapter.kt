/*
 * Shows one OfferDetailsViewPagerFragment per offer in offerList as a pager page. addAll appends
 * and clear empties the list, and each then calls notifyDataSetChanged so the pager recounts its
 * pages. Only the visible page's fragment is resumed.
 */
package com.weltalix.prinomex.view.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.weltalix.prinomex.model.Offer
import com.weltalix.prinomex.view.fragment.offer.OfferDetailsViewPagerFragment

class OfferDetailsPagerAdapter(fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    val offerList = arrayListOf<Offer>()

    /**
     * A fresh fragment is built for each request and gets the offer at that position.
     */
    override fun getItem(position: Int): Fragment =
        OfferDetailsViewPagerFragment(offerList[position])

    override fun getCount(): Int = offerList.size

    fun addAll(list: List<Offer>) {
        offerList.addAll(list)
        notifyDataSetChanged()
    }

    fun getItemAt(position: Int) = offerList[position]

    fun clear() {
        offerList.clear()
        notifyDataSetChanged()
    }
}

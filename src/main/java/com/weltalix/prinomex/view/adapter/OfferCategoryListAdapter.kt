/*
 * Lists offer categories in a RecyclerView, creating holders that receive only the click handlers.
 * addAll replaces the whole contents rather than appending, and it does so inside a coroutine on
 * the given scope. The update therefore lands after addAll returns, and it never happens if the
 * scope has already been cancelled.
 */
package com.weltalix.prinomex.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.weltalix.prinomex.R
import com.weltalix.prinomex.model.OfferCategory
import com.weltalix.prinomex.utils.DispatcherCompensation
import com.weltalix.prinomex.utils.interfaces.click_handlers.OfferCategoryListViewHolderClickHandlers
import com.weltalix.prinomex.view.viewholder.OfferCategoryListViewHolder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OfferCategoryListAdapter(
    private val clickHandlers: OfferCategoryListViewHolderClickHandlers,
    private val coroutineScope: CoroutineScope
) :
    RecyclerView.Adapter<OfferCategoryListViewHolder>() {

    private val offerCategoryList = ArrayList<OfferCategory>()

    override fun getItemCount(): Int {
        return offerCategoryList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferCategoryListViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.offer_category_list_viewholder_layout, parent, false)
        // The coroutine scope stays with the adapter and is used only by addAll.
        return OfferCategoryListViewHolder(view, clickHandlers)
    }

    override fun onBindViewHolder(holder: OfferCategoryListViewHolder, position: Int) {
        holder.setItem(offerCategoryList[position])
    }

    fun addAll(list: List<OfferCategory>) {
        // The list is changed on the main dispatcher together with its notification, so
        // getItemCount never reports a size the RecyclerView has not been told of.
        coroutineScope.launch {
            withContext(DispatcherCompensation.mainDispatcher) {
                // Clearing first makes each call a replacement: a call with 5 categories followed
                // by a call with 3 leaves 3 rows.
                offerCategoryList.clear()
                offerCategoryList.addAll(list)
                notifyDataSetChanged()
            }
        }
    }
}

/*
 * Lists specials in a RecyclerView, giving each row holder the context, click handlers and special
 * use case when it is created and its SpecialPersistence when it is bound; addAll appends, clear
 * empties, and both redraw every row.
 */
package com.weltalix.prinomex.framework.presentation.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.databinding.SpecialItemLayoutBinding
import com.weltalix.prinomex.domain.model.SpecialPersistence
import com.weltalix.prinomex.domain.usecase.special.SpecialUseCase
import com.weltalix.prinomex.framework.extensions.inflater
import com.weltalix.prinomex.framework.presentation.specialFragment.SpecialFragmentViewHolderClickHandlers
import com.weltalix.prinomex.framework.presentation.viewholder.SpecialListViewHolder

class SpecialFragmentRecyclerAdapter(
    private val clickHandlers: SpecialFragmentViewHolderClickHandlers,
    private val context: Context?,
    private val specialUseCase: SpecialUseCase
) :
    RecyclerView.Adapter<SpecialListViewHolder>() {

    private val calculatedSpecialList = ArrayList<SpecialPersistence>()

    /**
     * The context may be null when the adapter is built but must be non-null once the first row is
     * created, because the !! below throws NullPointerException otherwise.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpecialListViewHolder =
        SpecialListViewHolder(
            SpecialItemLayoutBinding.inflate(parent.inflater(), parent, false),
            context!!, clickHandlers, specialUseCase
        )

    override fun onBindViewHolder(holder: SpecialListViewHolder, position: Int) {
        holder.setItem(calculatedSpecialList[position])
    }

    override fun getItemCount() = calculatedSpecialList.size

    fun addAll(specialList: List<SpecialPersistence>) {
        // Adds to the current specials instead of replacing them; call clear first to show only
        // the new list.
        calculatedSpecialList.addAll(specialList)
        notifyDataSetChanged()
    }

    fun clear() {
        calculatedSpecialList.clear()
        notifyDataSetChanged()
    }
}

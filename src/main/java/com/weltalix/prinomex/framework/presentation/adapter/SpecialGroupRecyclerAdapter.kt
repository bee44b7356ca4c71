/*
 * Shows a list of special groups, each row a SpecialGroupViewHolder holding its own nested
 * SpecialSubGroupRecyclerAdapter. On bind, the row header is set at once, then a coroutine on the
 * IO dispatcher fetches that group's sub-groups from the presenter and switches to the main thread
 * to give them to the holder, mark rows that contain included products, and clear the loading
 * state. Category "1" rows check the activator product list and category "2" rows the industry
 * list. Each holder's pending job is kept so a rebind cancels the earlier load first. Data enters
 * only through addAll and clear, both of which redraw the whole list.
 */
package com.weltalix.prinomex.framework.presentation.adapter

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.weltalix.prinomex.databinding.SpecialGroupItemBinding
import com.weltalix.prinomex.domain.model.SpecialActivatorProduct
import com.weltalix.prinomex.domain.model.SpecialGroup
import com.weltalix.prinomex.domain.model.SpecialIndustryActivatorProduct
import com.weltalix.prinomex.domain.model.SpecialPersistence
import com.weltalix.prinomex.framework.extensions.inflater
import com.weltalix.prinomex.framework.presentation.specialFragment.SpecialBottomSheetFragmentClickHandlers
import com.weltalix.prinomex.framework.presentation.specialFragment.SpecialDetailsBottomSheetFragmentPresenter
import com.weltalix.prinomex.framework.presentation.viewholder.SpecialGroupViewHolder
import com.weltalix.prinomex.utils.LoggerUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SpecialGroupRecyclerAdapter(
    private val clickHandlers: SpecialBottomSheetFragmentClickHandlers,
    private val specialPersistence: SpecialPersistence,
    private val presenter: SpecialDetailsBottomSheetFragmentPresenter,
    private val context: Context?,
    private val consolidatedActivatorProducts: List<SpecialActivatorProduct>,
    private val consolidatedIndustryActivatorProducts: List<SpecialIndustryActivatorProduct>
) : RecyclerView.Adapter<SpecialGroupViewHolder>() {

    /**
     * Order matches adapter positions; appended to by addAll and emptied by clear.
     */
    private val specialGroupList = ArrayList<SpecialGroup>()
    /**
     * Keyed by holder, not position, because a recycled holder can be rebound to another position
     * while its old load is still running; only the latest job per holder is stored.
     */
    private val bindJobs = HashMap<SpecialGroupViewHolder, Job>()
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SpecialGroupViewHolder {
        // context is force-unwrapped here, so the adapter must be given a non-null context before
        // any row is created, or this throws.
        return SpecialGroupViewHolder(
            SpecialGroupItemBinding.inflate(parent.inflater(), parent, false),
            context!!,
            clickHandlers
        )
    }
    override fun onBindViewHolder(holder: SpecialGroupViewHolder, position: Int) {
        // Cancels the previous load for this holder so sub-groups from its old position don't land
        // on the new row; cancellation takes effect at suspension points such as withContext.
        bindJobs.remove(holder)?.cancel()
        val group = specialGroupList[position]
        // Any categoryType other than "1" or "2" runs neither branch, so the recycled holder keeps
        // whatever it showed before.
        if (group.categoryType == "1"){
            //GROUP
            holder.setItem(
                specialGroupList[position],
                presenter.hasIncludedProductInGroup(
                    specialPersistence.specialId,
                    specialGroupList[position].groupId,
                    consolidatedActivatorProducts
                )
            )
            holder.setLoading(true)
            // A new sub-group adapter is made on every bind, dropping any sub-groups shown
            // earlier.
            holder.setSubGroupAdapter(
                SpecialSubGroupRecyclerAdapter(
                    clickHandlers,
                    specialPersistence,
                    presenter,
                    context,
                    consolidatedActivatorProducts,
                    consolidatedIndustryActivatorProducts
                )
            )
            // The scope is created per bind and tied to no lifecycle; the stored job is the only
            // handle for stopping it.
            bindJobs[holder] = CoroutineScope(Dispatchers.IO).launch {

            val specialSubGroupList =
                presenter.getCatalogGroupSpecialSubGroupFromGroup(
                    specialPersistence.specialId,
                    specialPersistence.trackCode,
                    group.groupId
                )

             // In this branch the per-sub-group product checks run on the main thread inside this
             // block, unlike the industry branch, which runs them on IO.
             withContext(Dispatchers.Main){

            holder.setGroupList(specialSubGroupList)

            specialSubGroupList.forEach {
                val hasProduct =
                    presenter.hasIncludedProductInGroup(
                        specialPersistence.specialId,
                        it.subGroupId,
                        consolidatedActivatorProducts
                    )
                // Only positive results are pushed, so a row can be marked but is never unmarked
                // here; sub-groups checking false, true, false call setHasProductLazy once.
                if (hasProduct) {
                    holder.setHasProductLazy(hasProduct)
                }
            }
                 holder.setLoading(false)
                }
            }
        }

        if (group.categoryType == "2") {
            //INDUSTRY GROUP
            holder.setItem(
                specialGroupList[position],
                presenter.hasIncludedProductInGroup(
                    specialPersistence.specialId,
                    specialGroupList[position].groupId,
                    consolidatedIndustryActivatorProducts
                )
            )
            holder.setLoading(true)
            holder.setSubGroupAdapter(
                SpecialSubGroupRecyclerAdapter(
                    clickHandlers,
                    specialPersistence,
                    presenter,
                    context,
                    consolidatedActivatorProducts,
                    consolidatedIndustryActivatorProducts
                )
            )
            bindJobs[holder] = CoroutineScope(Dispatchers.IO).launch {

                val specialSubGroupList =
                    presenter.getCatalogGroupSpecialSubGroupFromIndustryGroup(
                        specialPersistence.specialId,
                        specialPersistence.trackCode,
                        group.groupId
                    )
                withContext(Dispatchers.Main) {
                    // Unlike the group branch, the parent group id is passed along with the list.
                    holder.setGroupList(specialSubGroupList, group.groupId)
                }
                specialSubGroupList.forEach {
                    // The industry check needs both the sub-group id and its parent group id.
                    val hasProduct =
                        presenter.hasIncludedProductInSubGroup(
                            specialPersistence.specialId,
                            it.subGroupId,
                            group.groupId,
                            consolidatedIndustryActivatorProducts
                        )

                    LoggerUtil.printlnInDebug("--- SpecialGroupRecyclerAdapter -- - specialId: ${specialPersistence.specialId}, code: ${group.groupId}, hasIncluded: $hasProduct")

                    if (hasProduct) {
                        // Each match makes its own switch to the main thread.
                        withContext(Dispatchers.Main) {
                            holder.setHasProductLazy(hasProduct)
                        }
                    }
                }
                    // Runs only after the loop finishes; if the job is cancelled first, loading
                    // stays on until the next bind sets it again.
                    withContext(Dispatchers.Main) {
                        holder.setLoading(false)
                    }
            }
        }
    }
    override fun getItemCount(): Int {
        return specialGroupList.size
    }
    /**
     * Appends without clearing, so adding the same groups twice shows them twice.
     */
    fun addAll(
        specialGroupList: List<SpecialGroup>
    ) {
        this.specialGroupList.addAll(specialGroupList)
        refresh()
    }
    fun clear(){
        specialGroupList.clear()
        refresh()
    }
    /**
     * A full redraw rebinds every visible row, which cancels and restarts each row's load.
     */
    fun refresh() {
        notifyDataSetChanged()
    }
}

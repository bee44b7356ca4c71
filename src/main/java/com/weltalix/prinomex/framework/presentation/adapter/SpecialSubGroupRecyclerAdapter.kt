/*
 * Lists the subgroups of one special and binds each row asynchronously: every bind launches a
 * main-thread coroutine that asks the presenter whether the subgroup has an included product,
 * checked against plain activators for categoryType "1" and industry activators for "2", then
 * fills the holder. bindJobs keeps each holder's latest job so a rebind cancels the stale one.
 */
package com.weltalix.prinomex.framework.presentation.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.databinding.SpecialSubgroupItemBinding
import com.weltalix.prinomex.domain.model.SpecialActivatorProduct
import com.weltalix.prinomex.domain.model.SpecialIndustryActivatorProduct
import com.weltalix.prinomex.domain.model.SpecialPersistence
import com.weltalix.prinomex.domain.model.SpecialSubGroup
import com.weltalix.prinomex.framework.extensions.inflater
import com.weltalix.prinomex.framework.presentation.specialFragment.SpecialBottomSheetFragmentClickHandlers
import com.weltalix.prinomex.framework.presentation.specialFragment.SpecialDetailsBottomSheetFragmentPresenter
import com.weltalix.prinomex.framework.presentation.viewholder.SpecialSubGroupViewHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SpecialSubGroupRecyclerAdapter(
    private val clickHandlers: SpecialBottomSheetFragmentClickHandlers,
    private val specialPersistence: SpecialPersistence,
    private val presenter: SpecialDetailsBottomSheetFragmentPresenter,
    private val context: Context?,
    private val consolidatedActivators: List<SpecialActivatorProduct>,
    private val consolidatedIndustryActivators: List<SpecialIndustryActivatorProduct>
) :
    RecyclerView.Adapter<SpecialSubGroupViewHolder>() {

    /**
     * Stays null until setIndustryCode is called and is read when a type "2" row's coroutine runs;
     * setting it does not notify, so rows already bound keep the older value until they are
     * rebound.
     */
    private var industryCode: String? = null

    fun setIndustryCode(industryCode: String) {
        this.industryCode = industryCode
    }

    private val specialSubGroupList = ArrayList<SpecialSubGroup>()
    /**
     * Holds at most one entry per holder, because every bind removes and cancels the holder's
     * previous job before storing the new one.
     */
    private val bindJobs = HashMap<SpecialSubGroupViewHolder, Job>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpecialSubGroupViewHolder =
        SpecialSubGroupViewHolder(
            SpecialSubgroupItemBinding.inflate(parent.inflater(), parent, false),
            context!!, clickHandlers
        )

    override fun onBindViewHolder(holder: SpecialSubGroupViewHolder, position: Int) {
        // Read before the coroutine starts, so the category choice reflects the item at this
        // position when the bind was requested.
        val specialSubGroup = specialSubGroupList[position]

        // Binding is started on a new main-thread coroutine and not awaited; the holder's earlier
        // binding is cancelled, so a recycled holder is not filled for its previous position.
        bindJobs.remove(holder)?.cancel()
        bindJobs[holder] = CoroutineScope(Dispatchers.Main).launch {
            // Only the strings "1" and "2" bind the row; any other categoryType leaves the holder
            // showing whatever its previous binding set.
            if (specialSubGroup.categoryType == "1") {
                // industry code and category code keep their defaults here
                holder.setItem(
                    specialSubGroupItem = specialSubGroup,
                    specialPersistence = specialPersistence,
                    productIncluded = presenter.hasIncludedProductInSubGroup(
                        specialPersistence.specialId,
                        specialSubGroupList[position].subGroupId,
                        activatorProducts = consolidatedActivators
                    )
                )
            } else if (specialSubGroup.categoryType == "2") {
                holder.setItem(
                    industryCode,
                    specialSubGroup,
                    specialPersistence,
                    presenter.hasIncludedProductInSubGroup(
                        specialPersistence.specialId,
                        specialSubGroupList[position].subGroupId,
                        consolidatedIndustryActivators.firstOrNull {
                            // The first industry activator with this subGroupId supplies the
                            // category code: for subgroup 5 with entries for subgroups 3 and 5,
                            // the latter's code is used; with no match, "0" is passed.
                            it.subGroupId == specialSubGroupList[position].subGroupId
                        }?.categoryCode ?: "0",
                        consolidatedIndustryActivators
                    )
                )
            }
        }

    }

    override fun getItemCount() = specialSubGroupList.size

    fun addAll(specialSubGroupList: List<SpecialSubGroup>) {
        // Appends to the subgroups already held; clear first to replace them.
        this.specialSubGroupList.addAll(specialSubGroupList)
        notifyDataSetChanged()
    }

    fun clear() {
        specialSubGroupList.clear()
        notifyDataSetChanged()
    }
}

/*
 * Shows CalculatedOpportunity rows in a RecyclerView. Each row holder is built by
 * OpportunityAvailableViewHolder.from, using the click callback and helpers passed to this
 * constructor, and bind fills the holder from the item at its position. addAll swaps in a new list
 * and redraws every row.
 */
package com.weltalix.prinomex.framework.presentation.opportunityAvailableDialog.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.domain.model.CalculatedOpportunity
import com.weltalix.prinomex.domain.model.Opportunity
import com.weltalix.prinomex.framework.ViewUtils
import com.weltalix.prinomex.framework.presentation.opportunityAvailableDialog.presenter.OpportunityAvailableDialogPresenter
import com.weltalix.prinomex.framework.presentation.opportunityAvailableDialog.viewholder.OpportunityAvailableViewHolder

class OpportunityAvailableRecyclerAdapter(
    private val onClickItem: (Opportunity) -> Unit = {},
    private val presentation: OpportunityAvailableDialogPresenter,
    private val globalValueUtils: GlobalValueUtils,
    private val context: Context,
    private val viewUtils: ViewUtils
) : RecyclerView.Adapter<OpportunityAvailableViewHolder>() {

    // Sole data source for getItemCount and onBindViewHolder; the shown code changes it in place
    // and never reassigns it.
    private var opportunityList: ArrayList<CalculatedOpportunity> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        OpportunityAvailableViewHolder.from(
            parent, onClickItem, presentation, globalValueUtils, context, viewUtils
        )

    override fun onBindViewHolder(holder: OpportunityAvailableViewHolder, position: Int) {
        holder.bind(opportunityList[position])
    }

    override fun getItemCount(): Int {
        return opportunityList.size
    }

    // Replaces rather than appends, because the old items are cleared first; passing an empty list
    // empties the view. notifyDataSetChanged then rebinds all rows, since no finer change is
    // reported.
    fun addAll(lista: List<CalculatedOpportunity>) {
        opportunityList.clear()
        opportunityList.addAll(lista)
        notifyDataSetChanged()
    }
}

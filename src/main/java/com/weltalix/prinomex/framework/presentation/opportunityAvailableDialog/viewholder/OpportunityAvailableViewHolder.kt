/*
 * Binds one calculated opportunity into a RecyclerView row and works out which completion state
 * the row shows: a completed title, a "reached" or "not reached" marker, a progress indicator, or
 * a synergy goal line. Rows whose remaining lack is positive and whose action is Cob or Synergy
 * need a background check. That check compares the calculated lack with the original lack and,
 * failing that, asks the presenter for the opportunity's items and its completed-item count, then
 * switches back to the main thread to update the views. The click handling is reattached to the
 * current item on every bind.
 */
package com.weltalix.prinomex.framework.presentation.opportunityAvailableDialog.viewholder

import android.content.Context
import android.text.Html
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.LoggedUser
import com.weltalix.prinomex.databinding.OpportunityAvailableViewholderLayoutBinding
import com.weltalix.prinomex.domain.model.CalculatedOpportunity
import com.weltalix.prinomex.domain.model.Opportunity
import com.weltalix.prinomex.framework.ViewUtils
import com.weltalix.prinomex.framework.extensions.inflater
import com.weltalix.prinomex.framework.presentation.opportunityAvailableDialog.presenter.OpportunityAvailableDialogPresenter
import com.weltalix.prinomex.sealedClasses.OpportunityActionsName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OpportunityAvailableViewHolder(
    val binding: OpportunityAvailableViewholderLayoutBinding,
    private val onClickItem: (Opportunity) -> Unit = {},
    val presentation: OpportunityAvailableDialogPresenter,
    val globalValueUtils: GlobalValueUtils,
    val context: Context,
    val viewUtils: ViewUtils
) : RecyclerView.ViewHolder(binding.root) {

    // Holds the background check started by the latest bind, so the next bind can cancel it.
    private var loadJob: Job? = null

    fun bind(calculatedOpportunity: CalculatedOpportunity) {
        // Without this cancel, a slow check for the previous item could finish later and write its
        // markers onto the views now showing this item.
        loadJob?.cancel()
        loadJob = null
        // When there is no calculated opportunity, bind only cancels the old job and leaves the
        // views untouched.
        calculatedOpportunity.calculated?.let { item ->
            binding.sinergyGoal.visibility = View.GONE
            binding.titleItem.visibility = View.VISIBLE
            binding.titleComplete.visibility = View.GONE
            binding.reached.visibility = View.GONE
            binding.notReached.visibility = View.GONE
            binding.progress.visibility = View.GONE
            binding.opportunity = item
            binding.root.context
            // The description is parsed as HTML markup, not shown as plain text.
            binding.subtitleItem.text = Html.fromHtml(item.description)
            // A lack of zero or less counts as done for every action, but only Cob and Synergy
            // actions also show the reached marker; other actions with a positive lack just keep
            // the plain title.
            if (item.lack <= 0.0) {
                binding.titleItem.visibility = View.GONE
                binding.titleComplete.visibility = View.VISIBLE
                // The action type is passed as the format argument of the completed-title string.
                binding.titleComplete.text =
                    context.getString(
                        R.string.title_text_cob_opportunity_completed,
                        item.actions
                    )
                if (item.actions == OpportunityActionsName.Cob.type || item.actions == OpportunityActionsName.Synergy.type) {
                    binding.reached.visibility = View.VISIBLE
                    binding.notReached.visibility = View.GONE
                }
            } else if (item.lack > 0 && (item.actions == OpportunityActionsName.Cob.type || item.actions == OpportunityActionsName.Synergy.type)
            ) {
                binding.progress.visibility = View.VISIBLE
                // The lookups below run off the main thread, and every view change goes back
                // through Dispatchers.Main. The job is cancelled when the holder is rebound to
                // another item.
                loadJob = CoroutineScope(Dispatchers.IO).launch {
                    // The item counts as completed when its calculated lack is below the original
                    // lack; with no original, it is treated as not completed.
                    val isOpportunityCompleted = calculatedOpportunity.original?.let {
                        item.lack < it.lack
                    } ?: false
                    if (isOpportunityCompleted) {
                        withContext(Dispatchers.Main) {
                            binding.progress.visibility = View.GONE
                            binding.reached.visibility = View.VISIBLE
                            binding.notReached.visibility = View.GONE
                        }
                    } else {
                        // Both presenter queries use the same opportunity, user, client and
                        // subsidiary keys, so the completed count can be compared directly with
                        // the list size.
                        val itemsList = presentation.getOpportunityItemByVendorClientAndSubsidiaryId(
                            item.opportunityId,
                            LoggedUser.currentUserId,
                            globalValueUtils.clientId,
                            globalValueUtils.safeSubsidiaryId
                        )
                        val completedItemsCount =
                            presentation.getCompletedOpportunityItemCountByVendorClientAndSubsidiaryId(
                                item.opportunityId,
                                LoggedUser.currentUserId,
                                globalValueUtils.clientId,
                                globalValueUtils.safeSubsidiaryId
                            )

                        if (item.actions == OpportunityActionsName.Synergy.type) {
                            // The sold-brand count is read once and checked against each item's
                            // goal. Every item whose goal is still above it overwrites the goal
                            // text, so the last such item wins. Example: goal 5 and count 2 give a
                            // quantity of 3, with 3 and 5 as the format arguments.
                            val count = presentation.getCurrentCountOfSoldSynergyBrands()
                            itemsList.forEach {
                                if (count < it.goal.toInt()) {
                                    withContext(Dispatchers.Main) {
                                        binding.sinergyGoal.text =
                                            binding.root.resources.getQuantityString(
                                                R.plurals.plural_sinergia_goal_title,
                                                (it.goal.toInt() - count),
                                                (it.goal.toInt() - count),
                                                (it.goal.toInt())
                                            )
                                        binding.sinergyGoal.visibility = View.VISIBLE
                                    }
                                }
                            }
                        }

                        withContext(Dispatchers.Main) {
                            binding.progress.visibility = View.GONE
                            // An empty item list with a completed count of zero also matches and
                            // shows reached.
                            if (completedItemsCount == itemsList.size) {
                                binding.reached.visibility = View.VISIBLE
                                binding.sinergyGoal.visibility = View.GONE
                                binding.notReached.visibility = View.GONE
                                if (item.actions == OpportunityActionsName.Synergy.type) {
                                    // Only a reached Synergy row gets a tap message on its root
                                    // view.
                                    binding.root.setOnClickListener {
                                        viewUtils.showMessage(context.getString(R.string.title_text_cob_opportunity_reached), "", null, true)
                                    }
                                }
                            } else {
                                binding.notReached.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }

            // This runs for every bound item, whichever branch was taken, so the card always
            // invokes the callback with the item bound last.
            eventClick(item)

        }
    }

    private fun eventClick(item: Opportunity) {
        binding.cardOpportunity.setOnClickListener {
            // Non-Synergy cards disable themselves on the first tap, so later taps do not call the
            // callback again; Synergy cards stay tappable.
            if (item.actions != OpportunityActionsName.Synergy.type) {
                binding.cardOpportunity.isEnabled = false
            }
            onClickItem(item)
        }
    }

    companion object {
        fun from(parent: ViewGroup, onClickItem: (Opportunity) -> Unit, presentation: OpportunityAvailableDialogPresenter, globalValueUtils: GlobalValueUtils, context: Context, viewUtils: ViewUtils): OpportunityAvailableViewHolder {

            // The layout is inflated without attaching it to the parent, because the RecyclerView
            // adds the row itself.
            val binding = OpportunityAvailableViewholderLayoutBinding.inflate(parent.inflater(), parent, false)
            return OpportunityAvailableViewHolder(binding, onClickItem, presentation, globalValueUtils, context, viewUtils)
        }
    }
}

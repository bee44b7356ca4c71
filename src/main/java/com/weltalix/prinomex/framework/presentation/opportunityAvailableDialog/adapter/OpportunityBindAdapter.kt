/*
 * Data-binding adapters for AppCompatTextView that build and color the alert text for an
 * Opportunity. mountText and mountCompletedText fill the text from string or plural resources.
 * changerColor and changerColorCompleted then read view.text back, find the action name in it
 * (and, for changerColor, the amount), and wrap the text in a SpannableString with color spans.
 * The coloring adapters therefore depend on the text already being set when they run. Each of the
 * four action types in OpportunityActionsName maps to its own color resource, and any other action
 * leaves the text uncolored.
 */
package com.weltalix.prinomex.framework.presentation.opportunityAvailableDialog.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.extensions.getFormatValue
import com.weltalix.prinomex.domain.model.Opportunity
import com.weltalix.prinomex.sealedClasses.OpportunityActionsName

object OpportunityBindAdapter {

    /**
     * Formats the completed message with the action name as its only argument. No amount appears
     * in it, which is why changerColorCompleted colors the action word instead of a number.
     */
    @BindingAdapter("mountCompletedText")
    @JvmStatic
    fun mountCompletedString(
        view: AppCompatTextView,
        opportunity: Opportunity
    ) {
        view.text = view.resources.getString(
            R.string.title_text_cob_opportunity_completed,
            opportunity.actions
        )
    }

    @BindingAdapter("mountText")
    @JvmStatic
    fun mountString(view: AppCompatTextView, opportunity: Opportunity) {
        // A negative lack is written back to the model as 0.0. This Opportunity therefore keeps
        // the clamped value for any later reader, including changerColor, which searches the text
        // for the same amount.
        if (opportunity.lack < 0) opportunity.lack = 0.0
        // Cob, Synergy and Mix pass lack truncated to Int twice: once as the quantity that picks
        // the plural form, and once as the format argument. For lack = 2.9, both are 2. An action
        // that matches no case leaves view.text as it was.
        when (opportunity.actions) {
            OpportunityActionsName.Cob.type -> {
                view.text = view.resources.getQuantityString(
                    R.plurals.plural_title_text_cob_opportunity_alert,
                    opportunity.lack.toInt(),
                    opportunity.lack.toInt(),
                    opportunity.actions
                )
            }
            OpportunityActionsName.Synergy.type -> {
                view.text = view.resources.getQuantityString(
                    R.plurals.plural_title_text_sinergia_opportunity_alert,
                    opportunity.lack.toInt(),
                    opportunity.lack.toInt(),
                    opportunity.actions
                )
            }
            // Exclusive uses a plain string instead of a plural, and the amount appears as
            // getFormatValue renders it rather than truncated to Int.
            OpportunityActionsName.Exclusive.type -> {
                view.text = view.context.getString(
                    R.string.title_text_exclusivos_opportunity_alert,
                    opportunity.lack.getFormatValue(),
                    opportunity.actions
                )
            }
            OpportunityActionsName.Mix.type -> {
                view.text = view.resources.getQuantityString(
                    R.plurals.plural_title_text_mix_opportunity_alert,
                    opportunity.lack.toInt(),
                    opportunity.lack.toInt(),
                    opportunity.actions
                )
            }
        }
    }

    /**
     * Colors the amount, and also everything from the action name to the end of the text. Coloring
     * happens only when the action name is found past position 0, so a missing name (-1) or a name
     * at the very start leaves the text plain. Example: for the text "3 left for A" with action
     * "A", indice = 11 and the amount "3" is found at 0, so the spans cover [0, 1) and [11, 12).
     */
    @BindingAdapter("changerColor")
    @JvmStatic
    fun changerColor(view: AppCompatTextView, opportunity: Opportunity) {
        val indice = view.text.indexOf(opportunity.actions)
        val textString = view.text
        val context = view.context
        val textFormatattedString =
            if (indice > 0) {
                when (opportunity.actions) {
                    OpportunityActionsName.Cob.type -> {
                        // indexOf on the Int string finds the first occurrence of those digits
                        // anywhere in the text, which is not necessarily the inserted argument.
                        val indexComeco = view.text.indexOf(opportunity.lack.toInt().toString())
                        val color = ContextCompat.getColor(context, R.color.dialog_opportunity_cob)
                        val colorSpanFormat = ForegroundColorSpan(color)
                        val colorNum = ForegroundColorSpan(color)
                        val formatted = SpannableString(textString)
                        // The first span covers just the digits: for lack 12 found at index 5, it
                        // is [5, 7).
                        formatted.setSpan(
                            colorSpanFormat,
                            indexComeco,
                            indexComeco + opportunity.lack.toInt().toString().length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // The second span runs from the action name to the end of the text.
                        // SPAN_EXCLUSIVE_EXCLUSIVE keeps both spans from growing if text is later
                        // inserted at their edges.
                        formatted.setSpan(
                            colorNum,
                            indice,
                            textString.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        formatted
                    }
                    // Same two spans as Cob; only the color resource differs.
                    OpportunityActionsName.Synergy.type -> {
                        val indexComeco = view.text.indexOf(opportunity.lack.toInt().toString())
                        val color =
                            ContextCompat.getColor(context, R.color.dialog_opportunity_synergy)
                        val colorSpanFormat = ForegroundColorSpan(color)
                        val colorNum = ForegroundColorSpan(color)
                        val formatted = SpannableString(textString)
                        formatted.setSpan(
                            colorSpanFormat,
                            indexComeco,
                            indexComeco + opportunity.lack.toInt().toString().length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        formatted.setSpan(
                            colorNum,
                            indice,
                            textString.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        formatted
                    }
                    // Searches for the getFormatValue string rather than the Int digits, matching
                    // how mountString wrote the Exclusive amount, and sizes the first span by that
                    // string's length.
                    OpportunityActionsName.Exclusive.type -> {
                        val indexComeco =
                            view.text.indexOf(opportunity.lack.getFormatValue())
                        val color =
                            ContextCompat.getColor(context, R.color.dialog_opportunity_exclusive)
                        val colorSpanFormat = ForegroundColorSpan(color)
                        val colorNum = ForegroundColorSpan(color)
                        val formatted = SpannableString(textString)
                        formatted.setSpan(
                            colorSpanFormat,
                            indexComeco,
                            indexComeco + opportunity.lack.getFormatValue().length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        formatted.setSpan(
                            colorNum,
                            indice,
                            textString.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        formatted
                    }
                    // Mix repeats the Cob steps with its own color.
                    OpportunityActionsName.Mix.type -> {
                        val indexComeco = view.text.indexOf(opportunity.lack.toInt().toString())
                        val color = ContextCompat.getColor(context, R.color.dialog_opportunity_mix)
                        val colorSpanFormat = ForegroundColorSpan(color)
                        val colorNum = ForegroundColorSpan(color)
                        val formatted = SpannableString(textString)
                        formatted.setSpan(
                            colorSpanFormat,
                            indexComeco,
                            indexComeco + opportunity.lack.toInt().toString().length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        formatted.setSpan(
                            colorNum,
                            indice,
                            textString.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        formatted
                    }
                    else -> {
                        SpannableString(textString)
                    }
                }
            } else {
                SpannableString(textString)
            }
        view.text = textFormatattedString
    }


    /**
     * Colors the completed message, which holds no amount. indexComeco comes from the same indexOf
     * as indice, so both spans start at the action name: one ends after the name and the other at
     * the end of the text. For the text "Done: A!" with action "A", indice = 6 and the spans are
     * [6, 7) and [6, 8). The same indice > 0 rule applies, so a name at index 0 is left uncolored.
     */
    @BindingAdapter("changerColorCompleted")
    @JvmStatic
    fun changerColorCompleted(view: AppCompatTextView, opportunity: Opportunity) {
        val indice = view.text.indexOf(opportunity.actions)
        val textString = view.text
        val context = view.context
        val textFormatattedString =
            if (indice > 0) {
                when (opportunity.actions) {
                    OpportunityActionsName.Cob.type -> {
                        val indexComeco = view.text.indexOf(opportunity.actions)
                        val color = ContextCompat.getColor(context, R.color.dialog_opportunity_cob)
                        val colorSpanFormat = ForegroundColorSpan(color)
                        val colorNum = ForegroundColorSpan(color)
                        val formatted = SpannableString(textString)
                        formatted.setSpan(
                            colorSpanFormat,
                            indexComeco,
                            indexComeco + opportunity.actions.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        formatted.setSpan(
                            colorNum,
                            indice,
                            textString.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        formatted
                    }
                    OpportunityActionsName.Synergy.type -> {
                        val indexComeco = view.text.indexOf(opportunity.actions)
                        val color =
                            ContextCompat.getColor(context, R.color.dialog_opportunity_synergy)
                        val colorSpanFormat = ForegroundColorSpan(color)
                        val colorNum = ForegroundColorSpan(color)
                        val formatted = SpannableString(textString)
                        formatted.setSpan(
                            colorSpanFormat,
                            indexComeco,
                            indexComeco + opportunity.actions.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        formatted.setSpan(
                            colorNum,
                            indice,
                            textString.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        formatted
                    }
                    // Unlike changerColor, Exclusive here also sizes the span by the action name,
                    // because this text carries no formatted amount.
                    OpportunityActionsName.Exclusive.type -> {
                        val indexComeco =
                            view.text.indexOf(opportunity.actions)
                        val color =
                            ContextCompat.getColor(context, R.color.dialog_opportunity_exclusive)
                        val colorSpanFormat = ForegroundColorSpan(color)
                        val colorNum = ForegroundColorSpan(color)
                        val formatted = SpannableString(textString)
                        formatted.setSpan(
                            colorSpanFormat,
                            indexComeco,
                            indexComeco + opportunity.actions.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        formatted.setSpan(colorNum, indice, textString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        formatted
                    }
                    OpportunityActionsName.Mix.type -> {
                        val indexComeco = view.text.indexOf(opportunity.actions)
                        val color = ContextCompat.getColor(context, R.color.dialog_opportunity_mix)
                        val colorSpanFormat = ForegroundColorSpan(color)
                        val colorNum = ForegroundColorSpan(color)
                        val formatted = SpannableString(textString)
                        formatted.setSpan(
                            colorSpanFormat,
                            indexComeco,
                            indexComeco + opportunity.actions.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        formatted.setSpan(
                            colorNum,
                            indice,
                            textString.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        formatted
                    }
                    else -> {
                        SpannableString(textString)
                    }
                }
            } else {
                SpannableString(textString)
            }
        view.text = textFormatattedString
    }
}

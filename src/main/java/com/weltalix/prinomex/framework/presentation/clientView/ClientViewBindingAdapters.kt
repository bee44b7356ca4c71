/*
 * Data-binding adapters that turn client data into row visuals: a billed-order icon, a status
 * color and a colored credit-limit text. Each one is a static method that layout XML reaches
 * through its attribute names. The two adapters that take nullable data leave the view unchanged
 * when given null.
 */
package com.weltalix.prinomex.framework.presentation.clientView

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

import com.weltalix.prinomex.R
import com.weltalix.prinomex.domain.model.ClientData
import com.weltalix.prinomex.framework.extensions.setImageDrawableWithContextCompact
import com.weltalix.prinomex.framework.extensions.setStatusBilledOrder as setStatusBilledOrderView
import com.weltalix.prinomex.sealedClasses.ClientSituation

object ClientViewBindingAdapters {
    /**
     * Both attributes must be bound. The work goes to the ImageView extension, imported under
     * another name so that it does not clash with this method's name.
     */
    @BindingAdapter(value = ["clientHasBilledOrdersInTheLast15Days", "clientHasBilledOrdersInTheLast30Days"], requireAll = true)
    @JvmStatic
    fun setStatusBilledOrder(
        view: ImageView,
        clientHasBilledOrdersInTheLast15Days: Boolean,
        clientHasBilledOrdersInTheLast30Days: Boolean
    ){
        view.setStatusBilledOrderView(clientHasBilledOrdersInTheLast15Days, clientHasBilledOrdersInTheLast30Days)
    }

    @BindingAdapter("clientDataForStatus", requireAll = true)
    @JvmStatic
    fun setStatusView(view: ImageView, clientData: ClientData?) {
        clientData?.let {
            view.setImageDrawableWithContextCompact(
                if (it.clientHasOrderToday) {
                    R.color.client_has_already
                } else {
                    if (it.client.situation == ClientSituation.Active.status) R.color.positive_color
                    else {
                        if (it.client.situation == ClientSituation.Blocked.status) R.color.negative_color
                        else android.R.color.transparent
                    }
                }
            )
        }
    }

    @BindingAdapter("spannableColorCustom", requireAll = true)
    @JvmStatic
    fun setIndicatorViewSpannableColorCustom(view: TextView, clientData: ClientData?) {
        clientData?.let {
            val sp =
                SpannableStringBuilder(clientData.formattedIdentificationWithCreditLimitAvailable)
            // Only a negative available limit is shown in negative_color; a limit of zero counts
            // as positive.
            val color = if (clientData.creditLimitData.availableLimit < 0) {
                ForegroundColorSpan(ContextCompat.getColor(view.context, R.color.negative_color))
            } else {
                ForegroundColorSpan(ContextCompat.getColor(view.context, R.color.positive_color))
            }
            // space is the length of whatever sits between the identification and the credit text.
            // For example, a combined length of 13 with identification 5 and credit 5 gives space
            // 3, so the span runs from 8 to 13.
            val space = clientData.formattedIdentificationWithCreditLimitAvailable.length -
                    clientData.formattedClientIdentification.length -
                    clientData.formattedCreditLimitAvailable.length
            // The start works out to the combined length minus the credit length, so the color
            // covers exactly the last formattedCreditLimitAvailable.length characters.
            sp.setSpan(
                color,
                clientData.formattedClientIdentification.length + space,
                clientData.formattedIdentificationWithCreditLimitAvailable.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            view.text = sp
        }
    }
}

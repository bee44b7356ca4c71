/*
 * Shows one open B2B order that can be cloned as a row. Its layout is inflated once when the view
 * is built, and setData then fills the bound text views with the order's id, formatted emission
 * date, item count and formatted total.
 */
package com.weltalix.prinomex.framework.presentation.openOrderToCloneInB2BV

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.weltalix.prinomex.business.DateUtils
import com.weltalix.prinomex.databinding.OrderToCloneB2bViewholderLayoutBinding
import com.weltalix.prinomex.domain.model.OpenOrderToCloneB2BPresentation
import com.weltalix.prinomex.framework.extensions.getFormatValue

class OpenOrderToCloneInB2BView(context: Context, attributeSet: AttributeSet?) :
    RelativeLayout(context, attributeSet) {

    var binding: OrderToCloneB2bViewholderLayoutBinding

    init {
        val inflater = LayoutInflater.from(context)
        // Passing true attaches the inflated layout to this RelativeLayout, so no addView call is
        // needed, and binding stays valid for every later setData call.
        binding = OrderToCloneB2bViewholderLayoutBinding.inflate(inflater, this, true)

    }

    fun setData(
        openOrderToCloneB2BPresentation: OpenOrderToCloneB2BPresentation
    ) {
        binding.orderNumberCloneB2b.text = openOrderToCloneB2BPresentation.orderId
        binding.dateCloneB2b.text =
            DateUtils.transformFormatDateDayAndMonthAndYear(openOrderToCloneB2BPresentation.dateOfEmission)
        binding.itemCount.text = openOrderToCloneB2BPresentation.itemsCount.toString()
        binding.totalAmount.text = openOrderToCloneB2BPresentation.total.getFormatValue()
    }
}

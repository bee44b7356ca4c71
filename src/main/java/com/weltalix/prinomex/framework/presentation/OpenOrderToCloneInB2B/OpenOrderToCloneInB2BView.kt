/*
 * Shows one cloneable B2B order as a row inside a RelativeLayout. The row is inflated once at
 * construction, and setData fills its fields with formatted values from an
 * OpenOrderToCloneB2BPresentation.
 */
package com.weltalix.prinomex.framework.presentation.OpenOrderToCloneInB2B

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import com.weltalix.prinomex.business.DateUtils
import com.weltalix.prinomex.business.extensions.getFormatValue
import com.weltalix.prinomex.databinding.OrderToCloneB2bViewholderLayoutBinding
import com.weltalix.prinomex.domain.model.OpenOrderToCloneB2BPresentation

class OpenOrderToCloneInB2BView constructor(context: Context, attributeSet: AttributeSet?) :
    RelativeLayout(context, attributeSet) {

    /**
     * Assigned in init, so it is ready before any caller can reach setData.
     */
    lateinit var binding: OrderToCloneB2bViewholderLayoutBinding

    init {
        // Passing true attaches the inflated layout to this RelativeLayout, so this view is the
        // row itself.
        binding = OrderToCloneB2bViewholderLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * The order id is shown as is. The date goes through DateUtils as a day, month and year
     * string, the item count becomes plain text, and the total is formatted by getFormatValue.
     */
    fun setData(openOrderToCloneB2BPresentation: OpenOrderToCloneB2BPresentation){
        binding.orderNumberCloneB2b.text = openOrderToCloneB2BPresentation.orderId
        binding.dateCloneB2b.text = DateUtils.transformFormatDateDayAndMonthAndYear(openOrderToCloneB2BPresentation.dateOfEmission)
        binding.itemCount.text = openOrderToCloneB2BPresentation.itemsCount.toString()
        binding.totalAmount.text =  openOrderToCloneB2BPresentation.total.getFormatValue()
    }
}

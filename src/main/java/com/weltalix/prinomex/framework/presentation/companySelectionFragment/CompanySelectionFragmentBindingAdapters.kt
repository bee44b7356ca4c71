/*
 * Lets layouts bind a boolean to a TextView through the connectionStateText attribute. Data
 * binding calls the static adapter whenever the bound value changes.
 */
package com.weltalix.prinomex.framework.presentation.companySelectionFragment

import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.weltalix.prinomex.framework.extensions.setStatusOnline

/**
 * Binding adapter for the company selection screen's connection label.
 */
object CompanySelectionFragmentBindingAdapters {
    /**
     * Shows "Online" in the positive colour while the internet is available, "Offline" in the
     * negative colour otherwise.
     */
    @JvmStatic
    @BindingAdapter("connectionStateText")
    fun setConnectionStateText(view: TextView, connectionState: Boolean) {
        // The label's text and colour come entirely from setStatusOnline.
        view.setStatusOnline(connectionState)
    }
}

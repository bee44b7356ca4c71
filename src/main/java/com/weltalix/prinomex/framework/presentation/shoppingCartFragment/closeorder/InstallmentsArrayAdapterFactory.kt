/*
 * Each call builds a new, empty string ArrayAdapter with the custom spinner item layout, so the
 * class serves as a () -> ArrayAdapter<String> factory.
 */
package com.weltalix.prinomex.framework.presentation.shoppingCartFragment.closeorder

import android.content.Context
import android.widget.ArrayAdapter
import com.weltalix.prinomex.R

class InstallmentsArrayAdapterFactory(private val context: Context) : () -> ArrayAdapter<String> {
    override fun invoke(): ArrayAdapter<String> {
        return ArrayAdapter<String>(context, R.layout._custom_spinner_item)
    }
}

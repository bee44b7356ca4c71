/*
 * Builds a new string ArrayAdapter on every invoke, bound to the given context and the custom
 * spinner item layout.
 */
package com.weltalix.prinomex.view.utils

import android.content.Context
import android.widget.ArrayAdapter
import com.weltalix.prinomex.R

class InstallmentsArrayAdapterProvider(
    private val context: Context
) : () -> ArrayAdapter<String> {

    override fun invoke(): ArrayAdapter<String> =
        ArrayAdapter<String>(context, R.layout._custom_spinner_item)
}

/*
 * A ConstraintLayout that inflates filters_client_select_layout into itself when it is
 * constructed.
 */
package com.weltalix.prinomex.view.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.weltalix.prinomex.R

class FiltersSelectClient(context: Context): ConstraintLayout(context) {

    private val view: View = LayoutInflater.from(context).inflate(R.layout.filters_client_select_layout, this)



}

/*
 * Data binding adapter that sets an ImageView's drawable from a charter state for layouts that
 * bind the charterState attribute.
 */
package com.weltalix.prinomex.framework.presentation.financialFragment

import android.content.Context
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

import com.weltalix.prinomex.R
import com.weltalix.prinomex.sealedClasses.CharterStates

import org.koin.core.KoinComponent

object CharterBindingAdapters : KoinComponent{

    @JvmStatic
    @BindingAdapter("charterState")
    fun applyCharterStatusBackground(view: ImageView, charterState: CharterStates){
        val context: Context = view.context
        // As an expression, this when must cover every state, so a new state needs its own
        // drawable here.
        val background = when (charterState){
            CharterStates.Delayed -> R.drawable.charter_item_background_delayed
            CharterStates.Pending-> R.drawable.charter_item_background_pending
            CharterStates.Closed -> R.drawable.charter_item_background_closed
        }
        view.setImageDrawable(ContextCompat.getDrawable(context, background))
    }
}

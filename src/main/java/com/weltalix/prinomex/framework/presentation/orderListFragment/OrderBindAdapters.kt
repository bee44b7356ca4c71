/*
 * Data-binding adapters for order TextViews: one shows a date string in friendly form, the other
 * hides the view when a string is empty or blank.
 */
package com.weltalix.prinomex.framework.presentation.orderListFragment

import android.view.View
import android.widget.TextView

import androidx.databinding.BindingAdapter

import com.weltalix.prinomex.business.DateUtils
import com.weltalix.prinomex.utils.extensions.isNullOrEmptyOrBlank

object OrderBindAdapters {
  @JvmStatic
  @BindingAdapter("friendlyDate")
  fun transformFriendlyDate(view: TextView, value: String?) {
    // A null value leaves the view's current text untouched.
    value?.let {
      view.text = DateUtils.getFriendlyDateFormat(view.context, it)
    }
  }

  @JvmStatic
  @BindingAdapter("nfVisibility")
  fun nfVisibility(view: TextView, value: String) {
    if (value.isNullOrEmptyOrBlank()) {
      view.visibility = View.GONE
    } else {
      view.visibility = View.VISIBLE
    }
  }
}

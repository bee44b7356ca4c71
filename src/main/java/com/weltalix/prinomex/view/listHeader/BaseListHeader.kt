/*
 * Inflates a shared header layout into this RelativeLayout and fills its title and subtitle text
 * views. Each field can be set from a plain string or from a string resource id.
 */
package com.weltalix.prinomex.view.listHeader

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.weltalix.prinomex.R

abstract class BaseListHeader @JvmOverloads constructor(
  context: Context,
  attributeSet: AttributeSet? = null
) : RelativeLayout(context, attributeSet) {

  init {
    // The layout is attached to this view here, so the lazy lookups below can find the title and
    // subtitle views on first use.
    LayoutInflater.from(context).inflate(R.layout.base_list_header_layout, this, true) as? ViewGroup
  }

  private val title: TextView by lazy { findViewById<TextView>(R.id.title) }
  /**
   * The subtitle view is looked up and made visible only on first access. Until a setSubtitle
   * overload runs, it keeps whatever visibility the layout gives it.
   */
  private val subtitle: TextView by lazy { findViewById<TextView>(R.id.subtitle).also { it.visibility = View.VISIBLE } }

  fun setTitle(title: String?) {
    this.title.text = title
  }

  fun setTitle(titleRes: Int) {
    title.text = context.getString(titleRes)
  }

  fun setSubtitle(subtitle: String?) {
    this.subtitle.text = subtitle
  }

  fun setSubtitle(subtitleRes: Int) {
    subtitle.text = context.getString(subtitleRes)
  }

}

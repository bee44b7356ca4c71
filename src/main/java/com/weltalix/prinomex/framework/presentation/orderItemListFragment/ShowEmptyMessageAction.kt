/*
 * Shows the empty-list message; call it only while the fragment has a view, since the non-null
 * assertion throws otherwise.
 */
package com.weltalix.prinomex.framework.presentation.orderItemListFragment

import android.view.View
import android.widget.TextView
import com.weltalix.prinomex.R

class ShowEmptyMessageAction(private val fragment: OrderItemListFragment) {

    fun execute() {
        fragment.view!!.findViewById<TextView>(R.id.msg_empty_list)?.visibility = View.VISIBLE
    }

}

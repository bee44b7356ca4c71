/*
 * Inflates a badge layout into one bottom navigation item and returns its TextView.
 */
package com.weltalix.prinomex.framework.extensions

import android.view.LayoutInflater
import android.widget.TextView

import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Assumes the menu view is the first child and that index names an existing item; otherwise the
 * unchecked casts throw.
 */
fun BottomNavigationView.addBadge(index: Int, layout: Int, id: Int): TextView {
    val bottomNavigationMenuView = this.getChildAt(0) as BottomNavigationMenuView
    val bottomViewContainer = bottomNavigationMenuView.getChildAt(index) as BottomNavigationItemView
    return LayoutInflater.from(bottomViewContainer.context).inflate(layout, bottomViewContainer, true).findViewById(id) as TextView
}

/*
 * Activity extensions that find the product search view and filter bar by view id, and read and
 * write per-user settings in one private SharedPreferences file named by a Koin-injected
 * GlobalValueUtils. View modes are saved as enum ordinals but read back through a hand-written
 * 0/1/other mapping, so the two only agree if those ordinals line up. The user id and both
 * view-mode keys share that file. Saving a new user id also removes the stored view modes, so
 * later reads fall back to their defaults.
 */
package com.weltalix.prinomex.extensions

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.SearchView

import com.weltalix.prinomex.R
import com.weltalix.prinomex.enums.TagSharedPreferences
import com.weltalix.prinomex.enums.ViewModeType
import com.weltalix.prinomex.utils.GlobalValueUtils
import com.weltalix.prinomex.utils.LoggedUser
import com.weltalix.prinomex.view.activity.MenuActivity
import com.weltalix.prinomex.view.utils.FilterBar

import org.koin.core.KoinComponent
import org.koin.core.inject

fun Activity.getMockView(): FrameLayout? {
    // Only MenuActivity exposes bottomMockView, so any other activity gets null.
    return (this as? MenuActivity)?.bottomMockView
}

fun Activity.getSearchView(): SearchView? {
    return findViewById(R.id.snvProduct)
}

fun Activity.getFilterBar(): FilterBar? {
    return findViewById(R.id.filterBar)
}

fun Activity.setVisibilitySearchViewContainer(visibility: Int) {
    // Searches for the container only inside the filter bar and does nothing when either view is
    // missing.
    this.getFilterBar()?.findViewById<View>(R.id.searchViewContainer)?.visibility = visibility
}

fun Activity.hideSearchView() {
    // Unlike setVisibilitySearchViewContainer, this searches the whole activity layout for the
    // container.
    val searchViewContainer = this.findViewById<View>(R.id.searchViewContainer)
    // Passing submit=false clears the text without submitting a query.
    searchViewContainer?.findViewById<SearchView>(R.id.snvProduct)?.setQuery("",false)
    searchViewContainer?.visibility = View.GONE
}

fun Activity.setInSharedPreferencesVisualizationMode(tagSharedPreferences: TagSharedPreferences, viewModeType: ViewModeType) {
    val sharedPref = this.getSharedPreferences(globalValueUtils.nameUserSharedPreferences, Context.MODE_PRIVATE)
    if (sharedPref != null) {
        with(sharedPref.edit()) {
            putInt(tagSharedPreferences.tag, viewModeType.ordinal)
            apply()
        }
    }
}

fun Activity.getInSharedPreferencesVisualizationMode(tagSharedPreferences: TagSharedPreferences, viewModeTypePreferences: ViewModeType = ViewModeType.LIST): ViewModeType {
    val sharedPref = this.getSharedPreferences(globalValueUtils.nameUserSharedPreferences, Context.MODE_PRIVATE)
    // When the key is missing, the default's ordinal is returned; 0 maps to GRID, 1 to LIST, and
    // any other number, such as 2, maps to FULL.
    return when (sharedPref.getInt(tagSharedPreferences.tag, viewModeTypePreferences.ordinal)) {
        0 -> ViewModeType.GRID
        1 -> ViewModeType.LIST
        else -> ViewModeType.FULL
    }
}

fun Activity.setUserIdSharedPreferences() {
    val sharedPref = this.getSharedPreferences(globalValueUtils.nameUserSharedPreferences, Context.MODE_PRIVATE)
    if (sharedPref != null) {
        with(sharedPref.edit()) {
            // The id goes through nonNullable() because there may be no logged user.
            putString(TagSharedPreferences.USER_ID.tag, LoggedUser.getCurrentlyLoggedUser()?.userId.nonNullable())
            apply()
        }
    }
}

fun Activity.saveNewUserIdInSharedPreferencesAndResetVisualizationModeInSharedPreferences() {
    // The id is written first, then the view-mode keys are removed; both edits go through apply(),
    // which writes asynchronously to the same file.
    this.setUserIdSharedPreferences()
    this.resetVisualizationModeSharedPreferences()
}

fun Activity.getUserIdSharedPreferences(): String {
    val sharedPref = this.getSharedPreferences(globalValueUtils.nameUserSharedPreferences, Context.MODE_PRIVATE)
    return sharedPref.getString(TagSharedPreferences.USER_ID.tag, "").nonNullable()
}

fun Activity.resetVisualizationModeSharedPreferences() {
    val sharedPref = this.getSharedPreferences(globalValueUtils.nameUserSharedPreferences, Context.MODE_PRIVATE)
    if (sharedPref != null) {
        with(sharedPref.edit()) {
            // With these keys gone, getInSharedPreferencesVisualizationMode returns the caller's
            // default, which is LIST unless another is passed.
            remove(TagSharedPreferences.PRODUCT_VIEW_MODE_TYPE.tag)
            remove(TagSharedPreferences.GROUP_VIEW_MODE_TYPE.tag)
            apply()
        }
    }
}

/**
 * inject() is lazy, but it is read at once here, so Koin must be running when this file's
 * top-level properties first initialise.
 */
private val globalValueUtils: GlobalValueUtils = object : KoinComponent {
    val globalValueUtils: GlobalValueUtils by inject()
}.globalValueUtils

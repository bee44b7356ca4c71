/*
 * Activity helpers that look up shared layout views by id, toggle the menu loader through
 * ObservableUtils, and keep per-user view settings in SharedPreferences. View getters return null
 * when the id is absent, and the mock-view getters also return null when the activity is not a
 * MenuActivity. Every preference helper opens the file named by the Koin-injected
 * GlobalValueUtils, except the auto-login flag, which lives in a file called "login". Saving a new
 * user id also clears the stored product and group view modes, so later reads fall back to their
 * defaults.
 */
package com.weltalix.prinomex.framework.extensions

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.SearchView
import androidx.core.content.edit

import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.LoggedUser
import com.weltalix.prinomex.domain.event.ObservableUtils
import com.weltalix.prinomex.framework.SafeCrashlytics
import com.weltalix.prinomex.framework.presentation.filterBar.FilterBar
import com.weltalix.prinomex.framework.presentation.menuActivity.MenuActivity
import com.weltalix.prinomex.sealedClasses.TagSharedPreferences
import com.weltalix.prinomex.sealedClasses.ViewModeType
import com.weltalix.prinomex.utils.extensions.nonNullable

import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Clears the query without submitting it, then hides the whole base container; if the container is
 * missing, nothing changes.
 */
fun Activity.hideSearchView() {
    findViewById<View>(R.id.search_view_base)?.apply {
        findViewById<SearchView>(R.id.search_view)?.setQuery("", false)
    }?.visibility = View.GONE
}

fun Activity.getMockView() = (this as? MenuActivity)?.bottomMockView

fun Activity.getCloseOrderMockView() = (this as? MenuActivity)?.findViewById<FrameLayout>(R.id.closeOrderMockView)

val Activity.closeOrderMockView: FrameLayout? @JvmName("closeOrderMockView") get() = getCloseOrderMockView()

fun Activity.getSuggestedMockView() = (this as? MenuActivity)?.findViewById<FrameLayout>(R.id.suggestedMockView)

fun Activity.getSearchView() = findViewById<SearchView>(R.id.search_view)

val Activity.searchView: SearchView? @JvmName("searchView") get() = getSearchView()

fun Activity.getFilterBar() = findViewById<FilterBar>(R.id.filterBar)

val Activity.filterBar: FilterBar? @JvmName("filterBar") get() = getFilterBar()

/**
 * Unlike hideSearchView, this looks up the container inside the filter bar and leaves the query as
 * it is.
 */
fun Activity.setVisibilitySearchViewContainer(visibility: Int) {
    getFilterBar()?.findViewById<View>(R.id.search_view_base)?.visibility = visibility
}

/**
 * Shows the activity's loader while block is true and dismisses it when false.
 */
fun Activity.blockingLoadingOnMainThread(block: Boolean) {
    if (block) ObservableUtils.notifyInitLoadMenuActivity() else ObservableUtils.notifyFinishLoadMenuActivity()
}

/**
 * Stores the enum ordinal; apply writes to disk in the background.
 */
fun Activity.setInSharedPreferencesVisualizationMode(tagSharedPreferences: TagSharedPreferences, viewModeType: ViewModeType) {
    val sharedPref = getSharedPreferences(globalValueUtils.nameUserSharedPreferences, Context.MODE_PRIVATE) ?: return
    with(sharedPref.edit()) {
        putInt(tagSharedPreferences.tag, viewModeType.ordinal)
        apply()
    }
}

fun Activity.getInSharedPreferencesVisualizationMode(tagSharedPreferences: TagSharedPreferences, viewModeTypePreferences: ViewModeType = ViewModeType.List): ViewModeType {
    // The stored int is matched by value: 0 gives Grid, 1 gives List, and any other number gives
    // Full; when no key is stored, the default's ordinal is what gets matched.
    return when (getSharedPreferences(globalValueUtils.nameUserSharedPreferences, Context.MODE_PRIVATE).getInt(tagSharedPreferences.tag,viewModeTypePreferences.ordinal)) {
        0 -> ViewModeType.Grid
        1 -> ViewModeType.List
        else -> ViewModeType.Full
    }
}

fun Activity.setUserIdSharedPreferences() {
    val sharedPref = getSharedPreferences(globalValueUtils.nameUserSharedPreferences, Context.MODE_PRIVATE) ?: return
    with(sharedPref.edit()) {
        // nonNullable turns an absent user or id into a non-null value.
        putString(TagSharedPreferences.UserId.tag, LoggedUser.currentlyLoggedUser?.userId.nonNullable())
        apply()
    }
}

fun Activity.saveNewUserIdInSharedPreferencesAndResetVisualizationModeInSharedPreferences() {
    setUserIdSharedPreferences()
    resetVisualizationModeSharedPreferences()
}

fun Activity.getUserIdSharedPreferences(): String =
    getSharedPreferences(globalValueUtils.nameUserSharedPreferences, Context.MODE_PRIVATE).getString(TagSharedPreferences.UserId.tag, "").nonNullable()

fun Activity.resetVisualizationModeSharedPreferences() {
    val sharedPref = getSharedPreferences(globalValueUtils.nameUserSharedPreferences, Context.MODE_PRIVATE) ?: return
    with(sharedPref.edit()) {
        remove(TagSharedPreferences.ProductViewModeType.tag)
        remove(TagSharedPreferences.GroupViewModeType.tag)
        apply()
    }
}

/**
 * With a null activity this does nothing; any exception while editing is printed and reported, not
 * rethrown.
 */
fun Activity?.clearAutoLoginPreference() {
    try {
        this?.getSharedPreferences("login", Context.MODE_PRIVATE)?.edit {
            putBoolean("rememberPassword", false)
            apply()
        }
    } catch (e: Exception) {
        e.printStackTrace()
        SafeCrashlytics.logException(e)
    }
}

/**
 * The anonymous KoinComponent resolves GlobalValueUtils as soon as this file's top-level state is
 * initialised, so Koin must already be started by then.
 */
private val globalValueUtils = object : KoinComponent { val globalValueUtils: GlobalValueUtils by inject() }.globalValueUtils

val globalValue: GlobalValueUtils get() = globalValueUtils

/*
 * Builds a horizontal filter strip from an inflated layout with three option containers: spinners
 * go into the left one, filter buttons and titles into the center one, and image buttons and
 * switches into the right one. Each add method first makes the bar container visible, then creates
 * the control with wrap-content sizing, wires the caller's listener, appends it and returns it.
 * The search toggle keeps its open or closed state in hasSearch, which hideSearchContainer also
 * resets. Center filter buttons behave as a single-selection group through findFilterButton and
 * selectFilterButton, which match buttons by label and clear the selection on siblings.
 */
package com.weltalix.prinomex.framework.presentation.filterBar

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SearchView
import androidx.core.view.children
import com.google.android.material.switchmaterial.SwitchMaterial
import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.extensions.addRipple
import com.weltalix.prinomex.framework.extensions.convertDpToPx
import com.weltalix.prinomex.framework.extensions.hideKeyboard
import com.weltalix.prinomex.framework.extensions.showKeyboard
import com.weltalix.prinomex.framework.presentation.commons.CatalogProductSpinnerMultiSelection
import com.weltalix.prinomex.framework.presentation.commons.MultiSelectionArrayAdapter
import com.weltalix.prinomex.framework.presentation.commons.spinnerMultiSelection.SpinnerMultiSelectionListener
import com.weltalix.prinomex.utils.extensions.safeRunOnUiThread

class FilterBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this as root attaches the layout's children to this view and returns the
     * root, so view and this search the same tree for ids.
     */
    private val view = LayoutInflater.from(context).inflate(R.layout._filterbar, this)
    /**
     * True while the search field is open; each click on the search button flips it, and
     * addSearchView and hideSearchContainer set it back to false.
     */
    private var hasSearch = false;

    init {
        // The bar is visible as soon as it is constructed, even before any control is added.
        showFilterBarContainer()
    }

    /**
     * Each spinner is appended to the end of the left container, so the order of calls sets the
     * left-to-right order; a null listener leaves the spinner without a selection listener.
     */
    fun addSpinnerFilter(filterList: List<Any>, onItemSelectedListener: AdapterView.OnItemSelectedListener?): Spinner {
        showFilterBarContainer()

        val spinner = Spinner(context)
        spinner.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).also { it.gravity = Gravity.CENTER_VERTICAL }

        // The adapter shows each element of filterList through its toString() in the _spinner_item
        // layout.
        val adapterFilter = ArrayAdapter(context, R.layout._spinner_item, filterList)
        adapterFilter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = adapterFilter

        if (onItemSelectedListener != null) {
            spinner.onItemSelectedListener = onItemSelectedListener
        }

        view.findViewById<LinearLayout>(R.id.option_container_left).addView(spinner)

        return spinner
    }

    /**
     * Returns the wrapper rather than the inner button, so callers attach click handling through
     * the FilterButtonView.
     */
    fun addImageButton(@DrawableRes res: Int): FilterButtonView {
        showFilterBarContainer()
        val filterBtnLayout = FilterButtonView(context)
        val btn = filterBtnLayout.imageButton

        val btnSpace = context.convertDpToPx(8)
        val btnLayoutParam =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Only on API levels below 19 does the button get 8 dp of horizontal margin on each side;
        // on newer levels it gets none.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            btnLayoutParam.setMargins(btnSpace, 0, btnSpace, 0)
        }

        btn.setImageDrawable(AppCompatResources.getDrawable(context, res))
        btn.addRipple()
        view.findViewById<LinearLayout>(R.id.option_container_right).addView(
            filterBtnLayout
            , btnLayoutParam
        )
        return filterBtnLayout
    }

    /**
     * Adds a search icon to the right container that toggles the search field already present in
     * the inflated layout. Calling this twice adds a second icon that controls the same field and
     * replaces its query listener.
     */
    fun addSearchView(queryTextListener: SearchView.OnQueryTextListener, @StringRes resHint: Int = R.string.search_hint_default): SearchView {
        showFilterBarContainer()
        val filterBtnLayout = addImageButton(R.drawable.ic_search_black_24dp);
        // Starting closed makes the first click run the open branch.
        hasSearch = false;
        val searchView = findViewById<SearchView>(R.id.search_view)
        filterBtnLayout.setButtonClickListener(object : View.OnClickListener {
            override fun onClick(it: View?) {
                // Clicks alternate between the two branches: the first opens the field, the second
                // closes it, and so on.
                hasSearch = !hasSearch;
                if (hasSearch) {
                    // A screen that paused hid the field's frame (hideSearchView); opening shows it again.
                    this@FilterBar.view.findViewById<View>(R.id.search_view_base).visibility = View.VISIBLE
                    this@FilterBar.view.findViewById<RelativeLayout>(R.id.search_view_container).visibility = View.VISIBLE
                    searchView.showKeyboard()
                    searchView.onActionViewExpanded()
                    searchView.requestFocus()
                    searchView.requestFocusFromTouch()
                    searchView.isFocusable = true
                    // The hint is set again on every opening, from the resource chosen when the
                    // button was added.
                    searchView.queryHint = context.getString(resHint)
                } else {
                    this@FilterBar.view.findViewById<RelativeLayout>(R.id.search_view_container).visibility = View.GONE
                    searchView.hideKeyboard()
                    searchView.clearFocus()
                    // Closing also empties the query; passing false only updates the text and does
                    // not submit it.
                    searchView.setQuery("", false)
                }
            }
        })
        searchView.setOnQueryTextListener(queryTextListener)

        invalidate()
        return searchView
    }

    /**
     * Closes the field from outside the button. Unlike the button's close branch, it leaves the
     * query text in place. Resetting hasSearch makes the next icon click open the field instead of
     * closing it.
     */
    fun hideSearchContainer(searchView: SearchView) {
        this.view.findViewById<RelativeLayout>(R.id.search_view_container).visibility = View.GONE
        searchView.hideKeyboard()
        searchView.clearFocus()
        hasSearch = false
    }

    /**
     * Only makes the container visible; hasSearch, focus and the keyboard are left unchanged.
     */
    fun showSearchContainer() {
        this.view.findViewById<RelativeLayout>(R.id.search_view_container).visibility = View.VISIBLE
    }

    /**
     * The listener is attached only after isChecked has been set, so the initial value does not
     * trigger it. A null listener leaves the switch without one.
     */
    fun addSwitch(resString: String, isChecked: Boolean = false, onCheckedChangeListener: CompoundButton.OnCheckedChangeListener? = null): SwitchMaterial {
        showFilterBarContainer()

        val switchView = SwitchMaterial(context)
        val switchLayout = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).also { it.gravity = Gravity.CENTER_VERTICAL }

        switchView.addRipple()
        switchView.isChecked = isChecked


        if (onCheckedChangeListener != null) {
            switchView.setOnCheckedChangeListener(onCheckedChangeListener)
        }
        switchView.text = resString

        safeRunOnUiThread {
            view.findViewById<LinearLayout>(R.id.option_container_right).addView(
                switchView,
                switchLayout
            )
        }
        return switchView
    }

    /**
     * Expects list[0] to be the label (shown through toString()), list[1] to be a Boolean and
     * list[2] to be the listener. A list with fewer than three elements throws
     * IndexOutOfBoundsException, and a wrong type throws ClassCastException.
     */
    fun addSwitch(list: ArrayList<Any>): SwitchMaterial {
        val resString = list[0]
        val isChecked = list[1] as Boolean
        val onCheckedChangeListener = list[2] as CompoundButton.OnCheckedChangeListener
        showFilterBarContainer()

        val switchView = SwitchMaterial(context)
        val switchLayout = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).also { it.gravity = Gravity.CENTER_VERTICAL }

        switchView.addRipple()
        switchView.isChecked = isChecked


        if (onCheckedChangeListener != null) {
            switchView.setOnCheckedChangeListener(onCheckedChangeListener)
        }
        switchView.text = resString.toString()

        safeRunOnUiThread {
            view.findViewById<LinearLayout>(R.id.option_container_right).addView(
                switchView,
                switchLayout
            )
        }
        return switchView
    }

    fun showFilterBarContainer() {
        findViewById<LinearLayout>(R.id.filter_bar_container).visibility = View.VISIBLE
    }

    /**
     * GONE removes the container from layout so it takes no space; showFilterBarContainer and
     * every add method make it visible again.
     */
    fun hideFilterBarContainer() {
        findViewById<LinearLayout>(R.id.filter_bar_container).visibility = View.GONE
    }

    /**
     * Left-side multi-selection spinner, built the same way as addSpinnerFilter but with a
     * MultiSelectionArrayAdapter; the listener is set only when it is non-null.
     */
    fun addCatalogProductSpinnerMultiSelection(
        filterList: List<Any>,
        onItemsSelectedListener: SpinnerMultiSelectionListener?
    ): CatalogProductSpinnerMultiSelection {
        showFilterBarContainer()

        val spinner = CatalogProductSpinnerMultiSelection(context)
        spinner.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).also { it.gravity = Gravity.CENTER_VERTICAL }

        val adapterFilter = MultiSelectionArrayAdapter(context, R.layout._spinner_item, filterList)
        adapterFilter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = adapterFilter

        onItemsSelectedListener?.let {
            spinner.onItemsSelectedListener = it
        }

        // Index 0 is selected only when the list has items, so an empty list leaves the spinner
        // with no selection.
        if (adapterFilter.count > 0) {
            spinner.setSelection(0)
        }
        safeRunOnUiThread {
            view.findViewById<LinearLayout>(R.id.option_container_left).addView(spinner)
        }
        return spinner
    }

    /**
     * The resolved string is stored in filterLabel, and findFilterButton later matches on that
     * string. A background of null keeps the view's own background, and the icon is set only when
     * drawable is given.
     */
    fun addFilterButton(
        @StringRes label: Int,
        @DrawableRes drawable: Int? = null,
        listener: OnClickListener,
        @DrawableRes viewBackground: Int? = R.drawable.filter_button_background
    ): FilterBarButtonView {
        showFilterBarContainer()

        val filterButtonView = FilterBarButtonView(context)
        filterButtonView.filterLabel = filterButtonView.context.getString(label)
        if (viewBackground != null) {
            filterButtonView.background = AppCompatResources.getDrawable(filterButtonView.context, viewBackground)
        }
        if (drawable != null) {
            filterButtonView.findViewById<AppCompatImageView>(R.id.filter_icon).setImageDrawable(
                AppCompatResources.getDrawable(filterButtonView.context, drawable)
            )
        }
        filterButtonView.setOnClickListener(listener)
        safeRunOnUiThread {
            view.findViewById<LinearLayout>(R.id.option_container_center).addView(filterButtonView)
        }
        return filterButtonView
    }

    /**
     * Same as the resource overload but takes the label text directly. If two buttons share a
     * label, findFilterButton returns the one added first.
     */
    fun addFilterButton(
        label: String,
        @DrawableRes drawable: Int? = null,
        listener: OnClickListener,
        @DrawableRes viewBackground: Int? = R.drawable.filter_button_background
    ): FilterBarButtonView {
        showFilterBarContainer()

        val filterButtonView = FilterBarButtonView(context)
        filterButtonView.filterLabel = label
        if (viewBackground != null) {
            filterButtonView.background = AppCompatResources.getDrawable(filterButtonView.context, viewBackground)
        }
        if (drawable != null) {
            filterButtonView.findViewById<AppCompatImageView>(R.id.filter_icon).setImageDrawable(
                AppCompatResources.getDrawable(filterButtonView.context, drawable)
            )
        }
        filterButtonView.setOnClickListener(listener)
        safeRunOnUiThread {
            view.findViewById<LinearLayout>(R.id.option_container_center).addView(filterButtonView)
        }
        return filterButtonView
    }

    /**
     * Scans the center container's children in the order they were added and returns the first
     * FilterBarButtonView whose label is equal to filterLabel. Title views fail the type check and
     * are skipped. Returns null when nothing matches or the container is missing.
     */
    fun findFilterButton(filterLabel: String): FilterBarButtonView? {
        view.findViewById<ViewGroup>(R.id.option_container_center)?.let {
            for (childIndex in 0 until it.childCount) {
                val view = it.getChildAt(childIndex)
                if (view is FilterBarButtonView && view.filterLabel == filterLabel) {
                    return view
                }
            }
            return null
        } ?: return null
    }

    /**
     * With null, marks the first center child as selected if it is a FilterBarButtonView, leaves
     * the other children unchanged and performs no click. Otherwise it selects the given button
     * and deselects every other center child. For example, with buttons A, B and C where B is
     * selected, passing C leaves only C selected and runs C's listener unless hasPerformClick is
     * false.
     */
    fun selectFilterButton(filterBarButtonView: FilterBarButtonView?, hasPerformClick: Boolean = true) {
        if (filterBarButtonView == null) {
            view.findViewById<ViewGroup>(R.id.option_container_center)?.let {
                val view = it.getChildAt(0)
                if (view is FilterBarButtonView) {
                    view.isSelected = true
                }
            }
        } else {
            filterBarButtonView.isSelected = true
            view.findViewById<ViewGroup>(R.id.option_container_center)?.let { container ->
                container.children.filter { it != filterBarButtonView }.forEach { it.isSelected = false }
            }
            if (hasPerformClick) {
                filterBarButtonView.performClick()
            }
        }
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE, and does nothing if the layout has no bottom_shadow
     * view.
     */
    fun setBottomShadowVisibility(visibility: Int = View.VISIBLE) {
        findViewById<View>(R.id.bottom_shadow)?.let {
            it.visibility = visibility
        }
    }

    /**
     * Appends a bold title to the center container next to the filter buttons. It is not a
     * FilterBarButtonView, so findFilterButton ignores it, but selecting a button with
     * selectFilterButton sets the title's isSelected to false.
     */
    fun addTitleView(title: String): TextView {
        showFilterBarContainer()

        val titleView = TextView(context)
        titleView.text = title
        titleView.setTypeface(null, Typeface.BOLD)
        titleView.resources.getResourceName(R.style.labelProductEntryAndExitDate)
        findViewById<LinearLayout>(R.id.option_container_center).addView(titleView)
        return titleView
    }
}

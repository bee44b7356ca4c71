/*
 * Builds a filter bar as a RelativeLayout whose children are added at runtime: spinners go into
 * the left container, image buttons and switches into the right one, and labelled filter buttons
 * into the center one. Every add method first makes the bar container visible, then returns the
 * new view so the caller can keep configuring it. The search support pairs an image button with
 * the layout's single SearchView, and uses hasSearch to track whether the search container is
 * open. Center filter buttons can be looked up by label and selected exclusively through
 * selectFilterButton.
 */
package com.weltalix.prinomex.view.utils

import android.content.Context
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

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SearchView

import com.google.android.material.switchmaterial.SwitchMaterial
import com.weltalix.prinomex.R
import com.weltalix.prinomex.extensions.addRipple
import com.weltalix.prinomex.extensions.convertDpToPx
import com.weltalix.prinomex.extensions.hideKeyboard
import com.weltalix.prinomex.extensions.showKeyboard

class FilterBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * A non-null root is passed, so the layout is attached to this bar and the returned view is
     * the bar itself; view.findViewById and findViewById therefore search the same tree.
     */
    private val view: View = LayoutInflater.from(context).inflate(R.layout._filterbar, this)
    /**
     * True while the search container is open; the search button toggles it and
     * hideSearchContainer resets it.
     */
    private var hasSearch = false

    init {
        showFilterBarContainer()

    }

    /**
     * Items are rendered by ArrayAdapter's default text conversion, and spinners are appended to
     * the left container in call order. A null listener leaves the spinner's default listener in
     * place.
     */
    fun addSpinnerFilter(
        filterList: List<Any?>,
        onItemSelectedListener: AdapterView.OnItemSelectedListener?
    ): Spinner {
        showFilterBarContainer()

        val spinner = Spinner(context)
        spinner.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER_VERTICAL
        }

        val adapter: ArrayAdapter<Any?> =
            ArrayAdapter(context, R.layout._spinner_item, filterList)
        // The collapsed spinner uses _spinner_item, while the open list uses the platform dropdown
        // row.
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        spinner.adapter = adapter
        onItemSelectedListener?.let {
            spinner.onItemSelectedListener = it
        }



        view.findViewById<LinearLayout>(R.id.option_container_left).addView(spinner)

        return spinner
    }

    fun addImageButton(res: Int): FilterButtonView {
        showFilterBarContainer()

        val v = FilterButtonView(context)
        val btn = v.imageButton

        // The 8 dp gap is converted to pixels so the spacing stays the same across screen
        // densities.
        val border = convertDpToPx(context, 8)
        val params =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        // Side margins are applied only below KitKat; newer versions add the button with no
        // margins.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            params.setMargins(border, 0, border, 0)
        }
        btn.setImageDrawable(AppCompatResources.getDrawable(context, res))
        btn.addRipple()
        view.findViewById<LinearLayout>(R.id.option_container_right)
            .addView(v, params)

        return v
    }

    /**
     * Each call adds another search button bound to the same search_view from the inflated layout,
     * and the listener receives its text changes.
     */
    fun addSearchView(
        queryTextListener: SearchView.OnQueryTextListener,
        resHint: Int = R.string.search_hint_default
    ): SearchView {
        showFilterBarContainer()

        val v = addImageButton(R.drawable.ic_search_black_24dp)
        // Starting at false makes the first tap take the opening branch.
        hasSearch = false
        val searchView: SearchView = findViewById(R.id.search_view)

        v.setButtonClickListener(object : View.OnClickListener {
            override fun onClick(clicked: View?) {

                // Example: the first tap flips false to true and shows the container, and the
                // second flips it back and hides it.
                hasSearch = !hasSearch
                if (hasSearch) {
                    view.findViewById<RelativeLayout>(R.id.search_view_container).visibility =
                        View.VISIBLE
                    searchView.showKeyboard()
                    searchView.onActionViewExpanded()
                    searchView.requestFocus()
                    searchView.requestFocusFromTouch()
                    searchView.isFocusable = true
                    searchView.queryHint = context.getString(resHint)
                } else {
                    view.findViewById<RelativeLayout>(R.id.search_view_container).visibility =
                        View.GONE
                    searchView.hideKeyboard()
                    searchView.clearFocus()
                    // Passing false empties the query text without submitting it to the query
                    // listener.
                    searchView.setQuery("", false)
                }
            }
        })

        searchView.setOnQueryTextListener(queryTextListener)

        this.invalidate()

        return searchView
    }

    /**
     * Resetting hasSearch means the next tap on the search button reopens the container instead of
     * trying to close it.
     */
    fun hideSearchContainer(searchView: SearchView) {
        view.findViewById<RelativeLayout>(R.id.search_view_container).visibility = View.GONE
        searchView.hideKeyboard()
        searchView.clearFocus()
        hasSearch = false
    }

    /**
     * hasSearch is not changed here, so the next search button tap still runs the opening branch.
     */
    fun showSearchContainer() {
        view.findViewById<RelativeLayout>(R.id.search_view_container).visibility = View.VISIBLE
    }

    /**
     * The label is taken as a plain string, not a resource id. The initial checked state is set
     * before the listener is attached, so it does not trigger the listener.
     */
    fun addSwitch(resString: String, isChecked: Boolean = false, onCheckedChangeListener: CompoundButton.OnCheckedChangeListener? = null): SwitchMaterial {
        showFilterBarContainer()

        val switch = SwitchMaterial(context)
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER_VERTICAL
        }
        switch.addRipple()
        switch.isChecked = isChecked
        onCheckedChangeListener?.let {
            switch.setOnCheckedChangeListener(it)
        }
        switch.text = resString
        view.findViewById<LinearLayout>(R.id.option_container_right).addView(switch, params)

        return switch
    }

    fun showFilterBarContainer() {
        val filterBarContainer = findViewById<LinearLayout>(R.id.filter_bar_container)
        filterBarContainer.visibility = View.VISIBLE
    }

    fun hideFilterBarContainer() {
        val filterBarContainer = findViewById<LinearLayout>(R.id.filter_bar_container)
        filterBarContainer.visibility = View.GONE
    }

    /**
     * Works like addSpinnerFilter, but the MultiSelectionArrayAdapter keeps a set of selected
     * items instead of a single position.
     */
    fun addSpinnerWithCheckItem(
        filterList: List<Any?>,
        onItemsSelectedListener: SpinnerMultiSelection.SpinnerMultiSelectionListener?
    ): SpinnerMultiSelection {
        showFilterBarContainer()

        val spinner = SpinnerMultiSelection(context)
        spinner.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER_VERTICAL
        }

        val adapter = MultiSelectionArrayAdapter(context, R.layout._spinner_item, filterList)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = adapter
        onItemsSelectedListener?.let {
            spinner.setOnItemsSelectedListener(it)
        }
        // Guards setSelection against an empty list, which has no position 0.
        if (adapter.count > 0) {
            spinner.setSelection(0)
        }

        view.findViewById<LinearLayout>(R.id.option_container_left).addView(spinner)

        return spinner
    }

    /**
     * A null viewBackground keeps the layout's own background, and a null drawable leaves
     * filter_icon unchanged. The returned view is the FilterBarButtonView, typed as a
     * LinearLayout.
     */
    fun addFilterButton(
        @StringRes label: Int,
        @DrawableRes drawable: Int? = null,
        listener: OnClickListener,
        @DrawableRes viewBackground: Int? = R.drawable.filter_button_background
    ): LinearLayout {
        showFilterBarContainer()

        val filterView = FilterBarButtonView(context)
        filterView.apply {
            filterLabel = context.getString(label)
            viewBackground?.let {
                background = AppCompatResources.getDrawable(context, it)
            }
            drawable?.let {
                findViewById<AppCompatImageView>(R.id.filter_icon).setImageDrawable(AppCompatResources.getDrawable(context, it))
            }
            setOnClickListener(listener)
        }

        view.findViewById<LinearLayout>(R.id.option_container_center).addView(filterView)

        return filterView
    }

    /**
     * Compares the label against each center child's current text and returns the first match. It
     * returns null when nothing matches or when the container is not a ViewGroup.
     */
    fun findFilterButton(filterLabel: String): FilterBarButtonView? {
        return view.findViewById<View>(R.id.option_container_center).let { container ->
            (container as? ViewGroup)?.let { group ->
                (0 until group.childCount).mapNotNull { index ->
                    group.getChildAt(index)
                }.filterIsInstance<FilterBarButtonView>().find { it.filterLabel == filterLabel }
            }
        }
    }

    /**
     * With null, only the first center child is marked selected, if it is a FilterBarButtonView.
     * In that case no other child is cleared and no click is fired.
     */
    fun selectFilterButton(filterBarButtonView: FilterBarButtonView?) {
        if (filterBarButtonView == null) {
            view.findViewById<View>(R.id.option_container_center).let { container ->
                (container as? ViewGroup)?.let { group ->
                    val firstChild = group.getChildAt(0) as? FilterBarButtonView
                    firstChild?.isSelected = true
                }
            }
            return
        }

        filterBarButtonView.isSelected = true
        view.findViewById<View>(R.id.option_container_center).let { container ->
            (container as? ViewGroup)?.let { group ->
                val nonSelectedChildren: MutableList<View> = mutableListOf()
                for (index in 0 until group.childCount) {
                    val child = group.getChildAt(index)
                    if (child != filterBarButtonView) {
                        nonSelectedChildren.add(child)
                    }
                }
                // Every other center child is cleared, so exactly one button shows as selected.
                nonSelectedChildren.forEach { it.isSelected = false }
            }
        }
        // Fires the button's click listener, so selecting a button in code runs the same handler
        // as tapping it.
        filterBarButtonView.performClick()
    }

    fun setBottomShadowVisibility(visibility: Int = View.VISIBLE) {
        // The ?. skips the call when the layout has no bottom_shadow view.
        findViewById<View>(R.id.bottom_shadow)?.visibility = visibility
    }
}

/*
 * Binds the views that the _filterbar layout places into a caller-supplied parent, so the parent
 * itself becomes the binding's root. inflate attaches the layout contents to parent and then runs
 * bind on parent. bind finds eight views by id in a fixed order and wraps the search_view subtree
 * in a SearchViewBinding. It throws a NullPointerException naming the first id it cannot find.
 * Because the root is typed only as View, bind accepts any view whose subtree holds these ids.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.weltalix.prinomex.R;

/**
 * A view binding class for the layout "@layout/_filterbar".
 */
public final class FilterbarBinding implements ViewBinding {
    /**
     * Typed as View rather than a layout class because it is whatever view bind was called on; for
     * inflate that is the caller's parent.
     */
    private final View rootView;

    public final View bottomShadow;

    public final LinearLayout filterBarContainer;

    public final RelativeLayout optionContainer;

    public final LinearLayout optionContainerCenter;

    public final LinearLayout optionContainerLeft;

    public final LinearLayout optionContainerRight;

    /**
     * Nested binding built by SearchViewBinding.bind from the view found under R.id.search_view,
     * rather than the raw view.
     */
    public final SearchViewBinding searchView;

    public final RelativeLayout searchViewContainer;

    private FilterbarBinding(final View rootView, final View bottomShadow,
            final LinearLayout filterBarContainer, final RelativeLayout optionContainer,
            final LinearLayout optionContainerCenter, final LinearLayout optionContainerLeft,
            final LinearLayout optionContainerRight, final SearchViewBinding searchView,
            final RelativeLayout searchViewContainer) {
        this.rootView = rootView;
        this.bottomShadow = bottomShadow;
        this.filterBarContainer = filterBarContainer;
        this.optionContainer = optionContainer;
        this.optionContainerCenter = optionContainerCenter;
        this.optionContainerLeft = optionContainerLeft;
        this.optionContainerRight = optionContainerRight;
        this.searchView = searchView;
        this.searchViewContainer = searchViewContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflate a view hierarchy from the specified xml resource and attach
     * it to {@code parent}.  Unlike other inflate methods, this method <em>does
     * not</em> allow attaching to {@code parent} to be optional.
     */
    @NonNull
    public static FilterbarBinding inflate(@NonNull LayoutInflater inflater,
                                          @NonNull ViewGroup parent) {
        // @NonNull is not enforced at run time, so this explicit check fails at once with the
        // message "parent" instead of failing later inside the inflater or bind.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null parent the two-argument inflate attaches the layout to it. The return
        // value is ignored and bind runs on parent, so the lookups search every descendant of
        // parent, including views it held before this call.
        inflater.inflate(R.layout._filterbar, parent);
        return bind(parent);
    }

    @NonNull
    public static FilterbarBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.bottom_shadow;
            View bottomShadow = rootView.findViewById(id);
            if (bottomShadow == null) {
                break missingId;
            }

            id = R.id.filter_bar_container;
            LinearLayout filterBarContainer = rootView.findViewById(id);
            if (filterBarContainer == null) {
                break missingId;
            }

            id = R.id.option_container;
            RelativeLayout optionContainer = rootView.findViewById(id);
            if (optionContainer == null) {
                break missingId;
            }

            id = R.id.option_container_center;
            LinearLayout optionContainerCenter = rootView.findViewById(id);
            if (optionContainerCenter == null) {
                break missingId;
            }

            id = R.id.option_container_left;
            LinearLayout optionContainerLeft = rootView.findViewById(id);
            if (optionContainerLeft == null) {
                break missingId;
            }

            id = R.id.option_container_right;
            LinearLayout optionContainerRight = rootView.findViewById(id);
            if (optionContainerRight == null) {
                break missingId;
            }

            id = R.id.search_view;
            View searchView = rootView.findViewById(id);
            if (searchView == null) {
                break missingId;
            }
            // The nested bind runs before search_view_container is looked up. Any exception thrown
            // by SearchViewBinding.bind therefore leaves this method before a missing container
            // could be reported.
            SearchViewBinding binding_searchView = SearchViewBinding.bind(searchView);

            id = R.id.search_view_container;
            RelativeLayout searchViewContainer = rootView.findViewById(id);
            if (searchViewContainer == null) {
                break missingId;
            }

            return new FilterbarBinding(rootView, bottomShadow, filterBarContainer, optionContainer, optionContainerCenter, optionContainerLeft, optionContainerRight, binding_searchView, searchViewContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

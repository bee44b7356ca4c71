/*
 * Gives typed access to filter_button_layout: a LinearLayout root, exposed again as
 * filterContainer, holding a text view and an icon. inflate produces the root and passes it to
 * bind. bind resolves the two ids in order and stops at the first one it cannot find by throwing a
 * NullPointerException that names it.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.weltalix.prinomex.R;

/**
 * A view binding class for the layout "@layout/filter_button_layout".
 */
public final class FilterButtonLayoutBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final AppCompatTextView filter;

    public final LinearLayout filterContainer;

    public final AppCompatImageView filterIcon;

    private FilterButtonLayoutBinding(final LinearLayout rootView, final AppCompatTextView filter,
            final LinearLayout filterContainer, final AppCompatImageView filterIcon) {
        this.rootView = rootView;
        this.filter = filter;
        this.filterContainer = filterContainer;
        this.filterIcon = filterIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate a view hierarchy from the specified xml resource. 
     */
    @NonNull
    public static FilterButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a view hierarchy from the specified xml resource. 
     */
    @NonNull
    public static FilterButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached and then calling addView means the returned view is the layout root
        // in both branches. Inflating with attachToRoot true would return the parent instead, and
        // bind would then run on the wrong view.
        View root = inflater.inflate(R.layout.filter_button_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FilterButtonLayoutBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.filter;
            AppCompatTextView filter = rootView.findViewById(id);
            if (filter == null) {
                break missingId;
            }

            // filterContainer aliases the root, so getRoot() and filterContainer return the same
            // object.
            LinearLayout filterContainer = (LinearLayout) rootView;

            // The root cast above runs before this lookup, so a root that is not a LinearLayout
            // throws ClassCastException even when filter_icon is also missing.
            id = R.id.filter_icon;
            AppCompatImageView filterIcon = rootView.findViewById(id);
            if (filterIcon == null) {
                break missingId;
            }

            return new FilterButtonLayoutBinding((LinearLayout) rootView, filter, filterContainer,
                    filterIcon);
        }
        // Reached only through break, so id still holds the id that failed. For a layout lacking
        // filter_icon, the message reads "Missing required view with ID: " followed by a name of
        // the form package:id/filter_icon. getResourceName throws Resources.NotFoundException
        // instead if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

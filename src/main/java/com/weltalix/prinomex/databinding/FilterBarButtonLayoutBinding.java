/*
 * Holds typed references to the views of filter_bar_button_layout, whose FrameLayout root is also
 * exposed as filterButtonContainer next to a single image button. Both inflate overloads lead to
 * bind. bind looks up the button by id and reuses the root as the container. It then either
 * returns a filled binding or throws, naming the missing id. The constructor is private, so bind
 * is the only way to get an instance.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.weltalix.prinomex.R;

/**
 * A view binding class for the layout "@layout/filter_bar_button_layout".
 */
public final class FilterBarButtonLayoutBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final AppCompatImageButton filterButton;

    public final FrameLayout filterButtonContainer;

    private FilterBarButtonLayoutBinding(final FrameLayout rootView,
            final AppCompatImageButton filterButton, final FrameLayout filterButtonContainer) {
        this.rootView = rootView;
        this.filterButton = filterButton;
        this.filterButtonContainer = filterButtonContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate a view hierarchy from the specified xml resource. 
     */
    @NonNull
    public static FilterBarButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attachment, so the returned root is not in any hierarchy
        // until the caller adds it.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a view hierarchy from the specified xml resource. 
     */
    @NonNull
    public static FilterBarButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // attachToRoot is always false here, so parent only supplies layout params for the root.
        // The addView below does the attaching, and it throws NullPointerException if
        // attachToParent is true while parent is null.
        View root = inflater.inflate(R.layout.filter_bar_button_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FilterBarButtonLayoutBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.filter_button;
            AppCompatImageButton filterButton = rootView.findViewById(id);
            if (filterButton == null) {
                break missingId;
            }

            // The container is the root view itself. A root that is not a FrameLayout therefore
            // fails here with ClassCastException rather than with the missing-id error.
            FrameLayout filterButtonContainer = (FrameLayout) rootView;

            return new FilterBarButtonLayoutBinding((FrameLayout) rootView, filterButton, filterButtonContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

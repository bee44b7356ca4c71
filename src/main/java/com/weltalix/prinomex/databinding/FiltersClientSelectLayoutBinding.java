/*
 * Gives typed access to the client filter options in filters_client_select_layout. There are five
 * option groups, each made of an image, a label text view and a LinearLayout container, plus the
 * surrounding filter containers and two shadow views. inflate hands the inflated root to bind.
 * bind resolves nineteen ids one by one and reuses the root LinearLayout as filterClientLayout. At
 * the first id it cannot find, it throws a NullPointerException that names that id. Every public
 * field is final and has passed a null check in bind, so callers can read them without checks.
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
 * A view binding class for the layout "@layout/filters_client_select_layout".
 */
public final class FiltersClientSelectLayoutBinding implements ViewBinding {
    /**
     * Same object as filterClientLayout, held here so that getRoot can return it typed as
     * LinearLayout.
     */
    private final LinearLayout rootView;

    public final AppCompatImageView filterAlreadyClient;

    public final LinearLayout filterAlreadyClientContainer;

    public final AppCompatTextView filterAlreadyClientLabel;

    public final AppCompatImageView filterClientHasBilledOrderInLast15Days;

    public final LinearLayout filterClientHasBilledOrderInLast15DaysContainer;

    public final AppCompatTextView filterClientHasBilledOrderInLast15DaysLabel;

    /**
     * Container of the 30-day group. The image and label of that group use ids built on
     * filter_client_has_order_positive_in_last_30_days, so this group's lookups use two different
     * id stems.
     */
    public final LinearLayout filterClientHasBilledOrderInLast30DaysContainer;

    public final AppCompatImageView filterClientHasOrderPositiveInLast30Days;

    public final AppCompatTextView filterClientHasOrderPositiveInLast30DaysLabel;

    /**
     * Not looked up by id: bind casts the root view itself into this field.
     */
    public final LinearLayout filterClientLayout;

    public final AppCompatImageView filterDisableClient;

    public final LinearLayout filterDisableClientContainer;

    public final AppCompatTextView filterDisableClientLabel;

    public final AppCompatImageView filterEnabledClient;

    public final LinearLayout filterEnabledClientContainer;

    public final AppCompatTextView filterEnabledClientLabel;

    public final LinearLayout filtersContainer;

    /**
     * The two shadow fields are plain View, so bind checks only that a view with each id exists,
     * whatever its class.
     */
    public final View gradientShadow;

    public final View subFilterGradientShadow;

    public final LinearLayout subFiltersContainer;

    /**
     * Private, so every argument has already passed a null check in bind. The argument order must
     * match the call in bind: many parameters share a type, so a swap would still compile and put
     * views in the wrong fields.
     */
    private FiltersClientSelectLayoutBinding(final LinearLayout rootView,
            final AppCompatImageView filterAlreadyClient,
            final LinearLayout filterAlreadyClientContainer,
            final AppCompatTextView filterAlreadyClientLabel,
            final AppCompatImageView filterClientHasBilledOrderInLast15Days,
            final LinearLayout filterClientHasBilledOrderInLast15DaysContainer,
            final AppCompatTextView filterClientHasBilledOrderInLast15DaysLabel,
            final LinearLayout filterClientHasBilledOrderInLast30DaysContainer,
            final AppCompatImageView filterClientHasOrderPositiveInLast30Days,
            final AppCompatTextView filterClientHasOrderPositiveInLast30DaysLabel,
            final LinearLayout filterClientLayout,
            final AppCompatImageView filterDisableClient,
            final LinearLayout filterDisableClientContainer,
            final AppCompatTextView filterDisableClientLabel,
            final AppCompatImageView filterEnabledClient,
            final LinearLayout filterEnabledClientContainer,
            final AppCompatTextView filterEnabledClientLabel, final LinearLayout filtersContainer,
            final View gradientShadow, final View subFilterGradientShadow,
            final LinearLayout subFiltersContainer) {
        this.rootView = rootView;
        this.filterAlreadyClient = filterAlreadyClient;
        this.filterAlreadyClientContainer = filterAlreadyClientContainer;
        this.filterAlreadyClientLabel = filterAlreadyClientLabel;
        this.filterClientHasBilledOrderInLast15Days = filterClientHasBilledOrderInLast15Days;
        this.filterClientHasBilledOrderInLast15DaysContainer = filterClientHasBilledOrderInLast15DaysContainer;
        this.filterClientHasBilledOrderInLast15DaysLabel = filterClientHasBilledOrderInLast15DaysLabel;
        this.filterClientHasBilledOrderInLast30DaysContainer = filterClientHasBilledOrderInLast30DaysContainer;
        this.filterClientHasOrderPositiveInLast30Days = filterClientHasOrderPositiveInLast30Days;
        this.filterClientHasOrderPositiveInLast30DaysLabel = filterClientHasOrderPositiveInLast30DaysLabel;
        this.filterClientLayout = filterClientLayout;
        this.filterDisableClient = filterDisableClient;
        this.filterDisableClientContainer = filterDisableClientContainer;
        this.filterDisableClientLabel = filterDisableClientLabel;
        this.filterEnabledClient = filterEnabledClient;
        this.filterEnabledClientContainer = filterEnabledClientContainer;
        this.filterEnabledClientLabel = filterEnabledClientLabel;
        this.filtersContainer = filtersContainer;
        this.gradientShadow = gradientShadow;
        this.subFilterGradientShadow = subFilterGradientShadow;
        this.subFiltersContainer = subFiltersContainer;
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
    public static FiltersClientSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment; the caller must add getRoot() to a
        // hierarchy itself.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a view hierarchy from the specified xml resource. 
     */
    @NonNull
    public static FiltersClientSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // Passing parent while attachToRoot stays false lets the root take layout params from
        // parent. attachToParent true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.filters_client_select_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FiltersClientSelectLayoutBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // Each step reassigns id before searching, so on break id holds exactly the id that
            // was missing. If both filter_already_client and filters_container are absent, only
            // filter_already_client is reported.
            id = R.id.filter_already_client;
            // findViewById returns the type of the assignment target, so a view with this id but
            // another class throws ClassCastException here instead of the missing-view error.
            AppCompatImageView filterAlreadyClient = rootView.findViewById(id);
            if (filterAlreadyClient == null) {
                break missingId;
            }

            id = R.id.filter_already_client_container;
            LinearLayout filterAlreadyClientContainer = rootView.findViewById(id);
            if (filterAlreadyClientContainer == null) {
                break missingId;
            }

            id = R.id.filter_already_client_label;
            AppCompatTextView filterAlreadyClientLabel = rootView.findViewById(id);
            if (filterAlreadyClientLabel == null) {
                break missingId;
            }

            id = R.id.filter_client_has_billed_order_in_last_15_days;
            AppCompatImageView filterClientHasBilledOrderInLast15Days = rootView.findViewById(id);
            if (filterClientHasBilledOrderInLast15Days == null) {
                break missingId;
            }

            id = R.id.filter_client_has_billed_order_in_last_15_days_container;
            LinearLayout filterClientHasBilledOrderInLast15DaysContainer = rootView.findViewById(id);
            if (filterClientHasBilledOrderInLast15DaysContainer == null) {
                break missingId;
            }

            id = R.id.filter_client_has_billed_order_in_last_15_days_label;
            AppCompatTextView filterClientHasBilledOrderInLast15DaysLabel = rootView.findViewById(id);
            if (filterClientHasBilledOrderInLast15DaysLabel == null) {
                break missingId;
            }

            // Lookups follow the alphabetical order of the id names. The
            // billed_order_in_last_30_days container therefore comes before the order_positive
            // image and label of the same group, unlike the image, container, label order of the
            // first two groups.
            id = R.id.filter_client_has_billed_order_in_last_30_days_container;
            LinearLayout filterClientHasBilledOrderInLast30DaysContainer = rootView.findViewById(id);
            if (filterClientHasBilledOrderInLast30DaysContainer == null) {
                break missingId;
            }

            id = R.id.filter_client_has_order_positive_in_last_30_days;
            AppCompatImageView filterClientHasOrderPositiveInLast30Days = rootView.findViewById(id);
            if (filterClientHasOrderPositiveInLast30Days == null) {
                break missingId;
            }

            id = R.id.filter_client_has_order_positive_in_last_30_days_label;
            AppCompatTextView filterClientHasOrderPositiveInLast30DaysLabel = rootView.findViewById(id);
            if (filterClientHasOrderPositiveInLast30DaysLabel == null) {
                break missingId;
            }

            // Placed where filter_client_layout falls alphabetically. A root that is not a
            // LinearLayout throws ClassCastException here, after the first nine lookups have
            // succeeded and before the remaining ten run.
            LinearLayout filterClientLayout = (LinearLayout) rootView;

            id = R.id.filter_disable_client;
            AppCompatImageView filterDisableClient = rootView.findViewById(id);
            if (filterDisableClient == null) {
                break missingId;
            }

            id = R.id.filter_disable_client_container;
            LinearLayout filterDisableClientContainer = rootView.findViewById(id);
            if (filterDisableClientContainer == null) {
                break missingId;
            }

            id = R.id.filter_disable_client_label;
            AppCompatTextView filterDisableClientLabel = rootView.findViewById(id);
            if (filterDisableClientLabel == null) {
                break missingId;
            }

            id = R.id.filter_enabled_client;
            AppCompatImageView filterEnabledClient = rootView.findViewById(id);
            if (filterEnabledClient == null) {
                break missingId;
            }

            id = R.id.filter_enabled_client_container;
            LinearLayout filterEnabledClientContainer = rootView.findViewById(id);
            if (filterEnabledClientContainer == null) {
                break missingId;
            }

            id = R.id.filter_enabled_client_label;
            AppCompatTextView filterEnabledClientLabel = rootView.findViewById(id);
            if (filterEnabledClientLabel == null) {
                break missingId;
            }

            id = R.id.filters_container;
            LinearLayout filtersContainer = rootView.findViewById(id);
            if (filtersContainer == null) {
                break missingId;
            }

            // Fetched as a plain View, so any view class carrying this id passes the check.
            id = R.id.gradient_shadow;
            View gradientShadow = rootView.findViewById(id);
            if (gradientShadow == null) {
                break missingId;
            }

            id = R.id.sub_filter_gradient_shadow;
            View subFilterGradientShadow = rootView.findViewById(id);
            if (subFilterGradientShadow == null) {
                break missingId;
            }

            id = R.id.sub_filters_container;
            LinearLayout subFiltersContainer = rootView.findViewById(id);
            if (subFiltersContainer == null) {
                break missingId;
            }

            // The root is cast again for the rootView parameter, so rootView and
            // filterClientLayout end up as the same object.
            return new FiltersClientSelectLayoutBinding((LinearLayout) rootView,
                    filterAlreadyClient, filterAlreadyClientContainer, filterAlreadyClientLabel,
                    filterClientHasBilledOrderInLast15Days,
                    filterClientHasBilledOrderInLast15DaysContainer,
                    filterClientHasBilledOrderInLast15DaysLabel,
                    filterClientHasBilledOrderInLast30DaysContainer,
                    filterClientHasOrderPositiveInLast30Days,
                    filterClientHasOrderPositiveInLast30DaysLabel, filterClientLayout,
                    filterDisableClient, filterDisableClientContainer, filterDisableClientLabel,
                    filterEnabledClient, filterEnabledClientContainer, filterEnabledClientLabel,
                    filtersContainer, gradientShadow, subFilterGradientShadow, subFiltersContainer);
        }
        // Reached only through break, so id holds the missing id. getResourceName renders it as
        // package:type/name; when only sub_filters_container is absent, the message ends in
        // id/sub_filters_container. It throws Resources.NotFoundException if these resources lack
        // the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

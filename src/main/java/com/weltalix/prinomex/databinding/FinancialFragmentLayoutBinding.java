/*
 * Binds financial_fragment_layout, a RelativeLayout screen holding a toolbar, a
 * SwipeRefreshLayout, a FilterBar, two RecyclerViews, an empty-list label and a show-more control
 * with its client identification text. Both inflate overloads inflate the layout detached,
 * optionally add it to a parent, and pass the root to bind. bind resolves nine ids in a fixed
 * order. It either builds the binding or throws a NullPointerException naming the first id not
 * found. The FilterBar field uses the app's own view class, so the view under that id must be a
 * FilterBar.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.weltalix.prinomex.R;
import com.weltalix.prinomex.framework.presentation.filterBar.FilterBar;

/**
 * A view binding class for the layout "@layout/financial_fragment_layout".
 */
public final class FinancialFragmentLayoutBinding implements ViewBinding {
    /**
     * The only view not found by id. bind casts the passed view to RelativeLayout, and, unlike the
     * filter bindings, no public field aliases it.
     */
    private final RelativeLayout rootView;

    public final AppCompatTextView charterLblEmptyList;

    public final RecyclerView charterList;

    public final RecyclerView clientCharterList;

    public final AppCompatTextView clientIdentificationCharterClient;

    /**
     * Typed as the app's FilterBar. This binding holds only the FilterBar view and no references
     * to views inside it.
     */
    public final FilterBar financialFragmentFilterBar;

    public final AppCompatImageView showMoreCharterClient;

    public final LinearLayout showMoreContainerCharterList;

    public final SwipeRefreshLayout swipeRefreshLayout;

    public final Toolbar toolbar;

    private FinancialFragmentLayoutBinding(final RelativeLayout rootView,
            final AppCompatTextView charterLblEmptyList, final RecyclerView charterList,
            final RecyclerView clientCharterList,
            final AppCompatTextView clientIdentificationCharterClient,
            final FilterBar financialFragmentFilterBar, final AppCompatImageView showMoreCharterClient,
            final LinearLayout showMoreContainerCharterList, final SwipeRefreshLayout swipeRefreshLayout,
            final Toolbar toolbar) {
        this.rootView = rootView;
        this.charterLblEmptyList = charterLblEmptyList;
        this.charterList = charterList;
        this.clientCharterList = clientCharterList;
        this.clientIdentificationCharterClient = clientIdentificationCharterClient;
        this.financialFragmentFilterBar = financialFragmentFilterBar;
        this.showMoreCharterClient = showMoreCharterClient;
        this.showMoreContainerCharterList = showMoreContainerCharterList;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate a view hierarchy from the specified xml resource. 
     */
    @NonNull
    public static FinancialFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false: the root comes back unattached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a view hierarchy from the specified xml resource. 
     */
    @NonNull
    public static FinancialFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // attachToRoot stays false so the return value is the layout root, not the parent. addView
        // throws NullPointerException when attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.financial_fragment_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FinancialFragmentLayoutBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.charter_lbl_empty_list;
            // Checks run in the alphabetical order of the id names, camel-case ones included. With
            // both toolbar and charter_list missing, the error names charter_list.
            AppCompatTextView charterLblEmptyList = rootView.findViewById(id);
            if (charterLblEmptyList == null) {
                break missingId;
            }

            id = R.id.charter_list;
            RecyclerView charterList = rootView.findViewById(id);
            if (charterList == null) {
                break missingId;
            }

            id = R.id.client_charter_list;
            RecyclerView clientCharterList = rootView.findViewById(id);
            if (clientCharterList == null) {
                break missingId;
            }

            id = R.id.client_identification_charter_client;
            AppCompatTextView clientIdentificationCharterClient = rootView.findViewById(id);
            if (clientIdentificationCharterClient == null) {
                break missingId;
            }

            id = R.id.financialFragmentFilterBar;
            // A view under this id that is not a FilterBar fails here with ClassCastException,
            // before show_more_charter_client is checked.
            FilterBar financialFragmentFilterBar = rootView.findViewById(id);
            if (financialFragmentFilterBar == null) {
                break missingId;
            }

            id = R.id.show_more_charter_client;
            AppCompatImageView showMoreCharterClient = rootView.findViewById(id);
            if (showMoreCharterClient == null) {
                break missingId;
            }

            id = R.id.show_more_container_charter_list;
            LinearLayout showMoreContainerCharterList = rootView.findViewById(id);
            if (showMoreContainerCharterList == null) {
                break missingId;
            }

            id = R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            // The root cast happens only here, after all nine lookups. A root that is not a
            // RelativeLayout but holds every id throws ClassCastException instead of returning.
            return new FinancialFragmentLayoutBinding((RelativeLayout) rootView, charterLblEmptyList,
                    charterList, clientCharterList, clientIdentificationCharterClient,
                    financialFragmentFilterBar, showMoreCharterClient, showMoreContainerCharterList,
                    swipeRefreshLayout, toolbar);
        }
        // id holds the last value assigned before break. For a layout lacking swipeRefreshLayout,
        // the message ends with id/swipeRefreshLayout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

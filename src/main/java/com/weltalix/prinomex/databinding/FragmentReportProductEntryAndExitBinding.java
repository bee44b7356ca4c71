/*
 * Binds the product entry-and-exit report layout. It has a LinearLayout root holding a toolbar, a
 * FilterBar, a HeaderListView, two RecyclerViews, a swipe refresh layout, a show-more container
 * and an empty-list message. Instances come only from bind, either directly or after an inflate
 * overload. bind resolves all eight children by id before building the binding, so every public
 * field is non-null once an instance exists.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.weltalix.prinomex.R;
import com.weltalix.prinomex.framework.presentation.filterBar.FilterBar;
import com.weltalix.prinomex.framework.presentation.reportStockProductFragment.HeaderListView;

public final class FragmentReportProductEntryAndExitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's own HeaderListView class. findViewById's generic result is cast to this
   * type at assignment, so a view with this id of another class throws ClassCastException there.
   */
  @NonNull
  public final HeaderListView headerListViewWhenProductIsVisible;

  @NonNull
  public final AppCompatTextView msgEmptyList;

  @NonNull
  public final FilterBar productEntryAndExitFilterBar;

  @NonNull
  public final RecyclerView recyclerViewGroupProductEntryAndExit;

  @NonNull
  public final LinearLayout showMoreContainerCharterList1;

  @NonNull
  public final RecyclerView stockProductList;

  /**
   * Found as a child by id, unlike the for-you layout, where the swipe refresh view is the root.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbarStock;

  private FragmentReportProductEntryAndExitBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderListView headerListViewWhenProductIsVisible,
      @NonNull AppCompatTextView msgEmptyList, @NonNull FilterBar productEntryAndExitFilterBar,
      @NonNull RecyclerView recyclerViewGroupProductEntryAndExit,
      @NonNull LinearLayout showMoreContainerCharterList1, @NonNull RecyclerView stockProductList,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull Toolbar toolbarStock) {
    this.rootView = rootView;
    this.headerListViewWhenProductIsVisible = headerListViewWhenProductIsVisible;
    this.msgEmptyList = msgEmptyList;
    this.productEntryAndExitFilterBar = productEntryAndExitFilterBar;
    this.recyclerViewGroupProductEntryAndExit = recyclerViewGroupProductEntryAndExit;
    this.showMoreContainerCharterList1 = showMoreContainerCharterList1;
    this.stockProductList = stockProductList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbarStock = toolbarStock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportProductEntryAndExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportProductEntryAndExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies only layout params; attaching is done separately so bind
    // receives this layout's root.
    View root = inflater.inflate(R.layout.fragment_report_product_entry_and_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in the order listed and reports only the first missing one. With both
   * stock_product_list and toolbar_stock absent, the exception names stock_product_list.
   */
  @NonNull
  public static FragmentReportProductEntryAndExitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.header_list_view_when_product_is_visible;
      HeaderListView headerListViewWhenProductIsVisible = rootView.findViewById(id);
      if (headerListViewWhenProductIsVisible == null) {
        break missingId;
      }

      // The for-you layout uses the same id name, but findViewById searches only beneath this
      // rootView, so the lookup finds this layout's own view.
      id = R.id.msg_empty_list;
      AppCompatTextView msgEmptyList = rootView.findViewById(id);
      if (msgEmptyList == null) {
        break missingId;
      }

      id = R.id.productEntryAndExitFilterBar;
      FilterBar productEntryAndExitFilterBar = rootView.findViewById(id);
      if (productEntryAndExitFilterBar == null) {
        break missingId;
      }

      id = R.id.recycler_view_group_product_entry_and_exit;
      RecyclerView recyclerViewGroupProductEntryAndExit = rootView.findViewById(id);
      if (recyclerViewGroupProductEntryAndExit == null) {
        break missingId;
      }

      id = R.id.show_more_container_charter_list1;
      LinearLayout showMoreContainerCharterList1 = rootView.findViewById(id);
      if (showMoreContainerCharterList1 == null) {
        break missingId;
      }

      id = R.id.stock_product_list;
      RecyclerView stockProductList = rootView.findViewById(id);
      if (stockProductList == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_stock;
      Toolbar toolbarStock = rootView.findViewById(id);
      if (toolbarStock == null) {
        break missingId;
      }

      // The root is cast to LinearLayout last, after every lookup has succeeded.
      return new FragmentReportProductEntryAndExitBinding((LinearLayout) rootView,
          headerListViewWhenProductIsVisible, msgEmptyList, productEntryAndExitFilterBar,
          recyclerViewGroupProductEntryAndExit, showMoreContainerCharterList1, stockProductList,
          swipeRefreshLayout, toolbarStock);
    }
    // Reached only by break, with id set to the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Declares the typed view fields for the important product client dialog and the static entry
 * points that create a matching data binding object from that dialog layout. Each inflate variant
 * without a component argument fills in DataBindingUtil's default component and calls the variant
 * that takes one. That variant hands the layout ID to ViewDataBinding.inflateInternal, and bind
 * does the same for a view that is already inflated. A concrete subclass supplies the views to the
 * constructor, so this type only stores them.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.weltalix.prinomex.R;
import com.weltalix.prinomex.framework.presentation.bottomViewBoxAmountMultiple.BottomViewBoxAmountMultiple;
import com.weltalix.prinomex.framework.presentation.bottomViewMoreInformation.BottomViewMoreInformation;

public abstract class ImportantProductClientDialogLayoutBinding extends ViewDataBinding {
  @NonNull
  public final BottomViewBoxAmountMultiple bottomViewAmountMultipleImportant;

  @NonNull
  public final BottomViewMoreInformation bottomViewMoreInformationImportant;

  @NonNull
  public final MaterialButton continueBtn;

  @NonNull
  public final CheckBox dontSeeAgainCheckbox;

  @NonNull
  public final FrameLayout pageBottomMockView;

  @NonNull
  public final RecyclerView productsNotAddedList;

  @NonNull
  public final ProgressBar progressBarImportantProduct;

  @NonNull
  public final AppCompatTextView textView26;

  /**
   * Passes the binding component, root and local field count on to ViewDataBinding, then keeps
   * each child view; the subclass decides which view goes into which parameter, and no argument is
   * checked for null here.
   */
  protected ImportantProductClientDialogLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BottomViewBoxAmountMultiple bottomViewAmountMultipleImportant,
      BottomViewMoreInformation bottomViewMoreInformationImportant,
      MaterialButton continueBtn, CheckBox dontSeeAgainCheckbox, FrameLayout pageBottomMockView,
      RecyclerView productsNotAddedList, ProgressBar progressBarImportantProduct,
      AppCompatTextView textView26) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomViewAmountMultipleImportant = bottomViewAmountMultipleImportant;
    this.bottomViewMoreInformationImportant = bottomViewMoreInformationImportant;
    this.continueBtn = continueBtn;
    this.dontSeeAgainCheckbox = dontSeeAgainCheckbox;
    this.pageBottomMockView = pageBottomMockView;
    this.productsNotAddedList = productsNotAddedList;
    this.progressBarImportantProduct = progressBarImportantProduct;
    this.textView26 = textView26;
  }

  @NonNull
  public static ImportantProductClientDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one; the result depends on whatever
    // DataBindingUtil holds as its default at call time.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImportantProductClientDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot is passed through unchanged, so attaching to root is decided by the library
    // call rather than by an addView in this class.
    return ViewDataBinding.<ImportantProductClientDialogLayoutBinding>inflateInternal(inflater, R.layout.important_product_client_dialog_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ImportantProductClientDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImportantProductClientDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container.
    return ViewDataBinding.<ImportantProductClientDialogLayoutBinding>inflateInternal(inflater, R.layout.important_product_client_dialog_layout, null, false, component);
  }

  public static ImportantProductClientDialogLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImportantProductClientDialogLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this dialog layout; the layout ID is passed so
    // the library can pick the matching binding.
    return (ImportantProductClientDialogLayoutBinding)bind(component, view, R.layout.important_product_client_dialog_layout);
  }
}

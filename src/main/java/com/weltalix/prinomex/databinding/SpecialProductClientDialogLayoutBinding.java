/*
 * Declares the typed view references for the special-product client dialog layout and the static
 * entry points that inflate that layout or bind it to an existing view. The eight view fields are
 * filled once through the protected constructor, which the generated implementation calls after
 * locating the views. The inflate overloads without a component delegate to the overloads with a
 * component, passing the default binding component. Both paths end in ViewDataBinding's
 * inflateInternal or bind, which use the special_product_client_dialog_layout resource.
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

public abstract class SpecialProductClientDialogLayoutBinding extends ViewDataBinding {
  /**
   * Each public field is final and set only in the constructor, so a binding instance always
   * refers to the same views.
   */
  public final BottomViewBoxAmountMultiple bottomViewAmountMultipleImportant;

  public final BottomViewMoreInformation bottomViewMoreInformationImportant;

  public final MaterialButton continueBtn;

  public final CheckBox dontSeeAgainCheckbox;

  public final FrameLayout pageBottomMockView;

  public final RecyclerView productsNotAddedList;

  public final ProgressBar progressBarImportantProduct;

  public final AppCompatTextView textView26;

  /**
   * The caller passes views that are already located and cast. _localFieldCount sizes how many
   * observable fields the base class tracks.
   */
  protected SpecialProductClientDialogLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BottomViewBoxAmountMultiple bottomViewAmountMultipleImportant,
      BottomViewMoreInformation bottomViewMoreInformationImportant, MaterialButton continueBtn,
      CheckBox dontSeeAgainCheckbox, FrameLayout pageBottomMockView,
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
  public static SpecialProductClientDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered as the default through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpecialProductClientDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource, attaches it to root only when attachToRoot is
    // true, and returns the binding created for it.
    return ViewDataBinding.<SpecialProductClientDialogLayoutBinding>inflateInternal(inflater, R.layout.special_product_client_dialog_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SpecialProductClientDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpecialProductClientDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add the returned root
    // view to a hierarchy itself.
    return ViewDataBinding.<SpecialProductClientDialogLayoutBinding>inflateInternal(inflater, R.layout.special_product_client_dialog_layout, null, false, component);
  }

  public static SpecialProductClientDialogLayoutBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SpecialProductClientDialogLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if view was inflated from special_product_client_dialog_layout.
    return (SpecialProductClientDialogLayoutBinding)bind(component, view, R.layout.special_product_client_dialog_layout);
  }
}

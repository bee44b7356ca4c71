/*
 * Keeps the dialog's available bonus amount text current: the Integer from setAvailableItemsAmount
 * is formatted into a string resource and written to one text view. The setter sets a dirty bit
 * and requests a rebind, and executeBindings later takes the flags under the lock and updates the
 * view. The other views are only mapped, so callers can reach them.
 */
package com.weltalix.prinomex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weltalix.prinomex.R;

public class SelectBonusProductDialogBindingImpl extends SelectBonusProductDialogBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 2 to 5 are found by id because they carry no expressions; slot 1 is the tagged text
    // view and slot 0 the root, six slots in all.
    sViewsWithIds.put(R.id.materialCardView, 2);
    sViewsWithIds.put(R.id.textView5, 3);
    sViewsWithIds.put(R.id.textView6, 4);
    sViewsWithIds.put(R.id.bonusProductList, 5);
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;

  public SelectBonusProductDialogBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private SelectBonusProductDialogBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The slot order must follow the base constructor: availableBonusAmount from 1,
    // bonusProductList from 5, materialCardView from 2, textView5 from 3, textView6 from 4.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (com.google.android.material.card.MaterialCardView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        );
    // Only the text view and the root were tagged for mapping, so only their tags are cleared.
    this.availableBonusAmount.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Sets the 0x2 bit, which executeBindings handles through the same 0x3 mask as a setter change.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Accepts only id 2; anything else returns false. A value that is not an Integer throws
   * ClassCastException at the cast.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (2 == variableId) {
      setAvailableItemsAmount((java.lang.Integer) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  /**
   * Stores the amount, sets bit 0 under the lock, notifies listeners of id 2, and schedules a
   * rebind; the text changes only when executeBindings runs.
   */
  @Override
  public void setAvailableItemsAmount(@Nullable java.lang.Integer AvailableItemsAmount) {
    this.mAvailableItemsAmount = AvailableItemsAmount;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Takes the flags and clears them in one locked step, so a setter that runs during this pass
   * schedules another one.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Integer availableItemsAmount = mAvailableItemsAmount;
    java.lang.String stringFormatAvailableBonusAmountAndroidStringSelectBonusProductDialogAvailableBonusAmountAvailableItemsAmount = null;

    // Gets the format string from the text view's resources and uses the default locale; a null
    // amount is passed as is, and java.util.Formatter prints a null argument as the word null for
    // non-boolean conversions.
    if ((dirtyFlags & 0x3L) != 0) {
      // read String.format(availableBonusAmount.getResources().getString(R.string.select_Bonus_product_dialog_available_bonus_amount), availableItemsAmount)
      stringFormatAvailableBonusAmountAndroidStringSelectBonusProductDialogAvailableBonusAmountAvailableItemsAmount = java.lang.String.format(availableBonusAmount.getResources().getString(R.string.select_Bonus_product_dialog_available_bonus_amount), availableItemsAmount);
    }
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.availableBonusAmount, stringFormatAvailableBonusAmountAndroidStringSelectBonusProductDialogAvailableBonusAmountAvailableItemsAmount);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): availableItemsAmount
      flag 1 (0x2L): null
  flag mapping end*/
}

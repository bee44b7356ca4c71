/*
 * Binds three login values onto a ScrollView-rooted form: a Boolean drives a checkbox and two
 * Strings fill the username and password edit texts. Each setter stores its value, sets one bit in
 * mDirtyFlags under the object lock, announces the change and asks for a rebind. executeBindings
 * later takes and clears those bits and pushes only the affected values to the views. The
 * constructor first resolves every view into a 19-slot array, then calls invalidateAll so that the
 * first pass writes all three views.
 */
package com.weltalix.prinomex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltalix.prinomex.R;

public class LoginFragmentLayoutBindingImpl extends LoginFragmentLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cardView2, 4);
        sViewsWithIds.put(R.id.textView8, 5);
        sViewsWithIds.put(2131297346, 6);
        sViewsWithIds.put(2131297345, 7);
        sViewsWithIds.put(2131297122, 8);
        sViewsWithIds.put(2131296875, 9);
        sViewsWithIds.put(R.id.linearLayout6, 10);
        sViewsWithIds.put(R.id.imageView, 11);
        sViewsWithIds.put(R.id.imageView2, 12);
        sViewsWithIds.put(2131296582, 13);
        sViewsWithIds.put(R.id.textView10, 14);
        sViewsWithIds.put(R.id.linearLayout, 15);
        sViewsWithIds.put(2131296432, 16);
        sViewsWithIds.put(R.id.textView15, 17);
        sViewsWithIds.put(2131296587, 18);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public LoginFragmentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 19 passed to mapBindings is the slot count, one more than the highest index, 18,
        // used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private LoginFragmentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, consistent with onFieldChange never
        // reacting to any.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (com.google.android.material.card.MaterialCardView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (com.weltalix.prinomex.framework.presentation.commons.MyTextInputEditText) bindings[2]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.CheckBox) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (com.weltalix.prinomex.framework.presentation.commons.MyTextInputEditText) bindings[1]
            );
        // Once their slots are read, tags on the root and the three bound views are cleared, and
        // setRootTag links root to this binding.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.password.setTag(null);
        this.rememberPasswordCheckbox.setTag(null);
        this.username.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 alone forces a full pass, because each mask tested in executeBindings
                // (0x9, 0xc, 0xa) includes it. Assigning rather than OR-ing drops any pending
                // bits, which the full pass covers anyway.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids 1, 17 and 33 are the same ones each setter passes to notifyPropertyChanged. Any
        // other id leaves the binding untouched and returns false.
        if (1 == variableId) {
            setAutoLogin((java.lang.Boolean) variable);
        }
        else if (17 == variableId) {
            setLoggedUser((java.lang.String) variable);
        }
        else if (33 == variableId) {
            setSavedPassword((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAutoLogin(@Nullable java.lang.Boolean AutoLogin) {
        this.mAutoLogin = AutoLogin;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear of the change at once, while the view update waits for the requested
        // rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setLoggedUser(@Nullable java.lang.String LoggedUser) {
        this.mLoggedUser = LoggedUser;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setSavedPassword(@Nullable java.lang.String SavedPassword) {
        this.mSavedPassword = SavedPassword;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Because the flags are copied and cleared under the lock, a setter that runs during this
        // pass sets fresh bits and requests another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean autoLogin = mAutoLogin;
        java.lang.String loggedUser = mLoggedUser;
        java.lang.String savedPassword = mSavedPassword;
        boolean autoLoginBoolean = false;

        if ((dirtyFlags & 0x9L) != 0) {
            // safeUnbox turns a null Boolean into false, so a cleared autoLogin unchecks the box
            // rather than throwing.
            autoLoginBoolean = androidx.databinding.ViewDataBinding.safeUnbox(autoLogin);
        }
        // Worked case: after only setSavedPassword the flags are 0x4. Since 0x4 & 0xc is nonzero,
        // the password text is set, while 0x4 & 0x9 and 0x4 & 0xa are zero, so the checkbox and
        // username are left alone.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.password, savedPassword);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rememberPasswordCheckbox, autoLoginBoolean);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.username, loggedUser);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): autoLogin
        flag 1 (0x2L): loggedUser
        flag 2 (0x4L): savedPassword
        flag 3 (0x8L): null
    flag mapping end*/
}

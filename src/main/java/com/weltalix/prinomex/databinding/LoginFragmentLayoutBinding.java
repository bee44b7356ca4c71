/*
 * Abstract binding for login_fragment_layout that exposes the login screen's views as final public
 * fields, including the username and password inputs, the remember-password check box, the login
 * button and the status texts. It also declares three bindable variables: the logged user, the
 * saved password and the auto-login flag. A subclass supplies the setters for these variables, and
 * the getters return the stored values. Static inflate and bind overloads without a component
 * forward to deprecated twins, which pass DataBindingUtil's default component and
 * R.layout.login_fragment_layout into ViewDataBinding.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;
import com.weltalix.prinomex.R;
import com.weltalix.prinomex.framework.presentation.commons.MyTextInputEditText;

public abstract class LoginFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView appVersion;

  @NonNull
  public final MaterialCardView cardView2;

  @NonNull
  public final AppCompatTextView configurationsLink;

  @NonNull
  public final TextView connectionStatus;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final MyTextInputEditText password;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CheckBox rememberPasswordCheckbox;

  @NonNull
  public final TextInputLayout textInputLayoutPassword;

  @NonNull
  public final TextInputLayout textInputLayoutUsername;

  @NonNull
  public final AppCompatTextView textView10;

  @NonNull
  public final AppCompatTextView textView15;

  @NonNull
  public final AppCompatTextView textView8;

  @NonNull
  public final MyTextInputEditText username;

  /**
   * Last value passed to setLoggedUser. It stays null until set.
   */
  @Bindable
  protected String mLoggedUser;

  /**
   * Last value passed to setSavedPassword, kept in memory as a String exactly as given.
   */
  @Bindable
  protected String mSavedPassword;

  /**
   * A boxed Boolean that can be null as well as true or false. Callers that unbox getAutoLogin
   * must handle null, or the unboxing throws.
   */
  @Bindable
  protected Boolean mAutoLogin;

  /**
   * Stores each view in the field matching its parameter position. Several parameters share the
   * type AppCompatTextView, so a caller that passes them in the wrong order would put views in the
   * wrong fields without any type error.
   */
  protected LoginFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView appVersion, MaterialCardView cardView2,
      AppCompatTextView configurationsLink, TextView connectionStatus, ImageView imageView,
      ImageView imageView2, LinearLayout linearLayout, LinearLayout linearLayout6,
      MaterialButton loginButton, MyTextInputEditText password, ProgressBar progressBar,
      CheckBox rememberPasswordCheckbox, TextInputLayout textInputLayoutPassword,
      TextInputLayout textInputLayoutUsername, AppCompatTextView textView10,
      AppCompatTextView textView15, AppCompatTextView textView8, MyTextInputEditText username) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appVersion = appVersion;
    this.cardView2 = cardView2;
    this.configurationsLink = configurationsLink;
    this.connectionStatus = connectionStatus;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.linearLayout = linearLayout;
    this.linearLayout6 = linearLayout6;
    this.loginButton = loginButton;
    this.password = password;
    this.progressBar = progressBar;
    this.rememberPasswordCheckbox = rememberPasswordCheckbox;
    this.textInputLayoutPassword = textInputLayoutPassword;
    this.textInputLayoutUsername = textInputLayoutUsername;
    this.textView10 = textView10;
    this.textView15 = textView15;
    this.textView8 = textView8;
    this.username = username;
  }

  /**
   * The subclass decides how the logged user reaches the views.
   */
  public abstract void setLoggedUser(@Nullable String loggedUser);

  @Nullable
  public String getLoggedUser() {
    return mLoggedUser;
  }

  /**
   * The subclass decides how the saved password reaches the views.
   */
  public abstract void setSavedPassword(@Nullable String savedPassword);

  @Nullable
  public String getSavedPassword() {
    return mSavedPassword;
  }

  /**
   * Accepts null, true or false, matching the boxed field.
   */
  public abstract void setAutoLogin(@Nullable Boolean autoLogin);

  @Nullable
  public Boolean getAutoLogin() {
    return mAutoLogin;
  }

  @NonNull
  public static LoginFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. root supplies layout params only, unless attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this binding's own layout and returns it typed through the generic call.
    return ViewDataBinding.<LoginFragmentLayoutBinding>inflateInternal(inflater, R.layout.login_fragment_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LoginFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root view is unattached and has no parent layout
    // params.
    return ViewDataBinding.<LoginFragmentLayoutBinding>inflateInternal(inflater, R.layout.login_fragment_layout, null, false, component);
  }

  public static LoginFragmentLayoutBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component for a view that is already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginFragmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from login_fragment_layout.
    return (LoginFragmentLayoutBinding)bind(component, view, R.layout.login_fragment_layout);
  }
}

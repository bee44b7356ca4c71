/*
 * Inflates app_credits_fragment_layout and looks up its text view and three buttons by id,
 * exposing them as final fields beside a LinearLayout root. inflate never lets the inflater attach
 * the view; it adds the root to the parent itself when asked. bind looks up the ids in order and
 * throws on the first one it cannot find.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.weltalix.prinomex.R;

/**
 * Typed handles to the views of app_credits_fragment_layout; all must be present.
 */
public final class AppCreditsFragmentLayoutBinding implements ViewBinding {
  /**
   * bind casts the inflated root to this type, so the layout's root must be a LinearLayout, or a
   * ClassCastException follows.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView creditsText;

  @NonNull
  public final MaterialButton instagramBarreto;

  @NonNull
  public final MaterialButton linkedinBarreto;

  @NonNull
  public final MaterialButton linkedinMiguel;

  private AppCreditsFragmentLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView creditsText, @NonNull MaterialButton instagramBarreto, @NonNull MaterialButton linkedinBarreto, @NonNull MaterialButton linkedinMiguel) {
    this.rootView = rootView;
    this.creditsText = creditsText;
    this.instagramBarreto = instagramBarreto;
    this.linkedinBarreto = linkedinBarreto;
    this.linkedinMiguel = linkedinMiguel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppCreditsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout params declared on the XML root are not applied to the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppCreditsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view here. When attachToParent is true, the root is added
    // below, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.app_credits_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppCreditsFragmentLayoutBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block, so after a break it still holds the id whose view
    // was missing.
    int id;
    // Any break skips the return and lands on the error path below.
    missingId: {
      id = R.id.credits_text;
      TextView creditsText = rootView.findViewById(id);
      if (creditsText == null) {
        break missingId;
      }

      id = R.id.instagram_barreto;
      MaterialButton instagramBarreto = rootView.findViewById(id);
      if (instagramBarreto == null) {
        break missingId;
      }

      id = R.id.linkedin_barreto;
      MaterialButton linkedinBarreto = rootView.findViewById(id);
      if (linkedinBarreto == null) {
        break missingId;
      }

      id = R.id.linkedin_miguel;
      MaterialButton linkedinMiguel = rootView.findViewById(id);
      if (linkedinMiguel == null) {
        break missingId;
      }

      return new AppCreditsFragmentLayoutBinding((LinearLayout) rootView, creditsText, instagramBarreto, linkedinBarreto, linkedinMiguel);
    }
    // getResourceName gives the full resource name, so the message identifies exactly which view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

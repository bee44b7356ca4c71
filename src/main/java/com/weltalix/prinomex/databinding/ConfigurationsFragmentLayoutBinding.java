/*
 * Maps a layout with a NestedScrollView root onto one field per required child: five
 * MaterialCardView sections plus buttons, labels, text inputs, a switch, a spinner and a progress
 * bar. inflate loads the layout, optionally adds the root to a parent and passes it to bind. bind
 * looks up thirty-nine children by id in a fixed order and builds the binding only when every one
 * is found. The first absent id stops the search and is reported by resource name in a
 * NullPointerException, so a returned binding never has a null field. The root is cast to
 * NestedScrollView only after all lookups succeed.
 */
package com.weltalix.prinomex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.weltalix.prinomex.R;
import com.weltalix.prinomex.framework.presentation.commons.MyTextInputEditText;

public final class ConfigurationsFragmentLayoutBinding implements ViewBinding {
  /**
   * getRoot returns exactly the view that bind was given, cast to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The five MaterialCardView fields (appDataSection, applicationSection, developerSection,
   * orderManagementSection, serverCfgSection) can sit anywhere below the root, not only as direct
   * children, because findViewById searches the whole subtree.
   */
  @NonNull
  public final MaterialCardView appDataSection;

  @NonNull
  public final MaterialCardView applicationSection;

  @NonNull
  public final AppCompatTextView applicationSectionTitle;

  @NonNull
  public final MaterialButton applicationUpdateBtnLabel;

  @NonNull
  public final AppCompatTextView applicationUpdateLabel;

  /**
   * availableVersions and its TextInputLayout container are separate fields, each found by its own
   * id, so a layout missing either one fails bind on its own.
   */
  @NonNull
  public final AutoCompleteTextView availableVersions;

  @NonNull
  public final TextInputLayout availableVersionsContainer;

  @NonNull
  public final MaterialButton clearDbBtn;

  @NonNull
  public final AppCompatTextView communicationLabel;

  /**
   * This RelativeLayout is a child found by id inside the root and is a different object from the
   * NestedScrollView that getRoot returns.
   */
  @NonNull
  public final RelativeLayout configContainer;

  @NonNull
  public final MaterialButton databaseExportBtn;

  @NonNull
  public final AppCompatTextView databaseSectionTitle;

  @NonNull
  public final MaterialCardView developerSection;

  @NonNull
  public final AppCompatTextView developerSectionTitle;

  /**
   * The field is typed as MyTextInputEditText, so the view with this id must be that class or a
   * subclass; a plain TextInputEditText there fails in bind with ClassCastException, not with the
   * missing-id message.
   */
  @NonNull
  public final MyTextInputEditText hostInput;

  @NonNull
  public final AppCompatTextView issueResolvingLabel;

  @NonNull
  public final AppCompatTextView labelFullSync;

  @NonNull
  public final AppCompatTextView labelPartialSync;

  @NonNull
  public final MaterialButton logDataInMemoryBtn;

  @NonNull
  public final MaterialCardView orderManagementSection;

  @NonNull
  public final AppCompatTextView pendingOrdersNumber;

  @NonNull
  public final AppCompatTextView pendingOrdersSectionTitle;

  @NonNull
  public final MaterialButton performFullSyncBtn;

  /**
   * Unlike hostInput, this field is typed as the library TextInputEditText, so any subclass of it
   * satisfies the lookup.
   */
  @NonNull
  public final TextInputEditText portInput;

  /**
   * Like every other field, this view must exist in the layout even when it is hidden, because
   * visibility has no effect on findViewById.
   */
  @NonNull
  public final ProgressBar progressSendOrderFeedback;

  @NonNull
  public final MaterialButton saveBtn;

  @NonNull
  public final MaterialButton sendPendingOrders;

  @NonNull
  public final MaterialCardView serverCfgSection;

  @NonNull
  public final MaterialButton simulateSelectedOrderClientNotEqualsBtn;

  @NonNull
  public final MaterialButton simulateSelectedOrderSubsidiaryNotEqualsBtn;

  /**
   * The field type is the AppCompat SwitchCompat, not the framework Switch, so the layout must
   * declare SwitchCompat or a subclass for this lookup to succeed.
   */
  @NonNull
  public final SwitchCompat switchAutoPartialSync;

  @NonNull
  public final MaterialButton terminateAppNoErrorsBtn;

  @NonNull
  public final AppCompatTextView testsLabel;

  @NonNull
  public final TextInputLayout textInputLayout2;

  @NonNull
  public final TextInputLayout textInputLayoutPassword;

  /**
   * textView32 is a plain TextView, while textView36 is an AppCompatTextView. The field type fixes
   * the cast performed in bind, so any TextView works here but textView36 needs an
   * AppCompatTextView.
   */
  @NonNull
  public final TextView textView32;

  @NonNull
  public final AppCompatTextView textView36;

  @NonNull
  public final MaterialButton throwExceptionBtn;

  /**
   * This view is last in bind's lookup order, so it is checked only after the other thirty-eight
   * children have been found.
   */
  @NonNull
  public final AppCompatSpinner updateChannel;

  private ConfigurationsFragmentLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialCardView appDataSection, @NonNull MaterialCardView applicationSection,
      @NonNull AppCompatTextView applicationSectionTitle,
      @NonNull MaterialButton applicationUpdateBtnLabel,
      @NonNull AppCompatTextView applicationUpdateLabel,
      @NonNull AutoCompleteTextView availableVersions,
      @NonNull TextInputLayout availableVersionsContainer, @NonNull MaterialButton clearDbBtn,
      @NonNull AppCompatTextView communicationLabel, @NonNull RelativeLayout configContainer,
      @NonNull MaterialButton databaseExportBtn, @NonNull AppCompatTextView databaseSectionTitle,
      @NonNull MaterialCardView developerSection,
      @NonNull AppCompatTextView developerSectionTitle, @NonNull MyTextInputEditText hostInput,
      @NonNull AppCompatTextView issueResolvingLabel, @NonNull AppCompatTextView labelFullSync,
      @NonNull AppCompatTextView labelPartialSync, @NonNull MaterialButton logDataInMemoryBtn,
      @NonNull MaterialCardView orderManagementSection,
      @NonNull AppCompatTextView pendingOrdersNumber,
      @NonNull AppCompatTextView pendingOrdersSectionTitle,
      @NonNull MaterialButton performFullSyncBtn, @NonNull TextInputEditText portInput,
      @NonNull ProgressBar progressSendOrderFeedback, @NonNull MaterialButton saveBtn,
      @NonNull MaterialButton sendPendingOrders, @NonNull MaterialCardView serverCfgSection,
      @NonNull MaterialButton simulateSelectedOrderClientNotEqualsBtn,
      @NonNull MaterialButton simulateSelectedOrderSubsidiaryNotEqualsBtn,
      @NonNull SwitchCompat switchAutoPartialSync,
      @NonNull MaterialButton terminateAppNoErrorsBtn, @NonNull AppCompatTextView testsLabel,
      @NonNull TextInputLayout textInputLayout2,
      @NonNull TextInputLayout textInputLayoutPassword, @NonNull TextView textView32,
      @NonNull AppCompatTextView textView36, @NonNull MaterialButton throwExceptionBtn,
      @NonNull AppCompatSpinner updateChannel) {
    this.rootView = rootView;
    this.appDataSection = appDataSection;
    this.applicationSection = applicationSection;
    this.applicationSectionTitle = applicationSectionTitle;
    this.applicationUpdateBtnLabel = applicationUpdateBtnLabel;
    this.applicationUpdateLabel = applicationUpdateLabel;
    this.availableVersions = availableVersions;
    this.availableVersionsContainer = availableVersionsContainer;
    this.clearDbBtn = clearDbBtn;
    this.communicationLabel = communicationLabel;
    this.configContainer = configContainer;
    this.databaseExportBtn = databaseExportBtn;
    this.databaseSectionTitle = databaseSectionTitle;
    this.developerSection = developerSection;
    this.developerSectionTitle = developerSectionTitle;
    this.hostInput = hostInput;
    this.issueResolvingLabel = issueResolvingLabel;
    this.labelFullSync = labelFullSync;
    this.labelPartialSync = labelPartialSync;
    this.logDataInMemoryBtn = logDataInMemoryBtn;
    this.orderManagementSection = orderManagementSection;
    this.pendingOrdersNumber = pendingOrdersNumber;
    this.pendingOrdersSectionTitle = pendingOrdersSectionTitle;
    this.performFullSyncBtn = performFullSyncBtn;
    this.portInput = portInput;
    this.progressSendOrderFeedback = progressSendOrderFeedback;
    this.saveBtn = saveBtn;
    this.sendPendingOrders = sendPendingOrders;
    this.serverCfgSection = serverCfgSection;
    this.simulateSelectedOrderClientNotEqualsBtn = simulateSelectedOrderClientNotEqualsBtn;
    this.simulateSelectedOrderSubsidiaryNotEqualsBtn = simulateSelectedOrderSubsidiaryNotEqualsBtn;
    this.switchAutoPartialSync = switchAutoPartialSync;
    this.terminateAppNoErrorsBtn = terminateAppNoErrorsBtn;
    this.testsLabel = testsLabel;
    this.textInputLayout2 = textInputLayout2;
    this.textInputLayoutPassword = textInputLayoutPassword;
    this.textView32 = textView32;
    this.textView36 = textView36;
    this.throwExceptionBtn = throwExceptionBtn;
    this.updateChannel = updateChannel;
  }

  /**
   * The return type narrows ViewBinding's View to NestedScrollView, so callers get the scroll view
   * without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * The root is inflated without a parent, so its layout_ attributes produce no LayoutParams from
   * a container, and the caller must add the root wherever it is needed.
   */
  @NonNull
  public static ConfigurationsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfigurationsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only supplies LayoutParams, and attaching is
    // done by addView below, so the root is added at most once and bind receives the inflated root
    // rather than the parent.
    View root = inflater.inflate(R.layout.configurations_fragment_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfigurationsFragmentLayoutBinding bind(@NonNull View rootView) {
    // id is reassigned before every search, so after a break it names the child that was not
    // found.
    int id;
    // The labeled block works as a forward jump: each failed lookup breaks out to the error path
    // below. The only normal exit is the return at its end, so reaching the code after the block
    // always means a lookup failed.
    missingId: {
      // Lookups follow the order of the constructor parameters. That order only decides which id
      // is reported when several are absent, because the first missing one ends the search.
      id = R.id.app_data_section;
      MaterialCardView appDataSection = rootView.findViewById(id);
      if (appDataSection == null) {
        break missingId;
      }

      id = R.id.application_section;
      MaterialCardView applicationSection = rootView.findViewById(id);
      if (applicationSection == null) {
        break missingId;
      }

      id = R.id.application_section_title;
      AppCompatTextView applicationSectionTitle = rootView.findViewById(id);
      if (applicationSectionTitle == null) {
        break missingId;
      }

      id = R.id.application_update_btn_label;
      MaterialButton applicationUpdateBtnLabel = rootView.findViewById(id);
      if (applicationUpdateBtnLabel == null) {
        break missingId;
      }

      id = R.id.application_update_label;
      AppCompatTextView applicationUpdateLabel = rootView.findViewById(id);
      if (applicationUpdateLabel == null) {
        break missingId;
      }

      id = R.id.available_versions;
      AutoCompleteTextView availableVersions = rootView.findViewById(id);
      if (availableVersions == null) {
        break missingId;
      }

      id = R.id.available_versions_container;
      TextInputLayout availableVersionsContainer = rootView.findViewById(id);
      if (availableVersionsContainer == null) {
        break missingId;
      }

      id = R.id.clear_db_btn;
      MaterialButton clearDbBtn = rootView.findViewById(id);
      if (clearDbBtn == null) {
        break missingId;
      }

      id = R.id.communication_label;
      AppCompatTextView communicationLabel = rootView.findViewById(id);
      if (communicationLabel == null) {
        break missingId;
      }

      id = R.id.config_container;
      RelativeLayout configContainer = rootView.findViewById(id);
      if (configContainer == null) {
        break missingId;
      }

      id = R.id.database_export_btn;
      MaterialButton databaseExportBtn = rootView.findViewById(id);
      if (databaseExportBtn == null) {
        break missingId;
      }

      id = R.id.database_section_title;
      AppCompatTextView databaseSectionTitle = rootView.findViewById(id);
      if (databaseSectionTitle == null) {
        break missingId;
      }

      id = R.id.developer_section;
      MaterialCardView developerSection = rootView.findViewById(id);
      if (developerSection == null) {
        break missingId;
      }

      id = R.id.developer_section_title;
      AppCompatTextView developerSectionTitle = rootView.findViewById(id);
      if (developerSectionTitle == null) {
        break missingId;
      }

      // If the layout lacks host_input, the fourteen lookups before it pass, id becomes
      // R.id.host_input, the null result breaks out, and the exception names host_input even when
      // later views are also missing.
      id = R.id.host_input;
      MyTextInputEditText hostInput = rootView.findViewById(id);
      if (hostInput == null) {
        break missingId;
      }

      id = R.id.issue_resolving_label;
      AppCompatTextView issueResolvingLabel = rootView.findViewById(id);
      if (issueResolvingLabel == null) {
        break missingId;
      }

      id = R.id.label_full_sync;
      AppCompatTextView labelFullSync = rootView.findViewById(id);
      if (labelFullSync == null) {
        break missingId;
      }

      id = R.id.label_partial_sync;
      AppCompatTextView labelPartialSync = rootView.findViewById(id);
      if (labelPartialSync == null) {
        break missingId;
      }

      id = R.id.log_data_in_memory_btn;
      MaterialButton logDataInMemoryBtn = rootView.findViewById(id);
      if (logDataInMemoryBtn == null) {
        break missingId;
      }

      id = R.id.order_management_section;
      MaterialCardView orderManagementSection = rootView.findViewById(id);
      if (orderManagementSection == null) {
        break missingId;
      }

      id = R.id.pending_orders_number;
      AppCompatTextView pendingOrdersNumber = rootView.findViewById(id);
      if (pendingOrdersNumber == null) {
        break missingId;
      }

      id = R.id.pending_orders_section_title;
      AppCompatTextView pendingOrdersSectionTitle = rootView.findViewById(id);
      if (pendingOrdersSectionTitle == null) {
        break missingId;
      }

      id = R.id.perform_full_sync_btn;
      MaterialButton performFullSyncBtn = rootView.findViewById(id);
      if (performFullSyncBtn == null) {
        break missingId;
      }

      id = R.id.port_input;
      TextInputEditText portInput = rootView.findViewById(id);
      if (portInput == null) {
        break missingId;
      }

      id = R.id.progress_send_order_feedback;
      ProgressBar progressSendOrderFeedback = rootView.findViewById(id);
      if (progressSendOrderFeedback == null) {
        break missingId;
      }

      id = R.id.save_btn;
      MaterialButton saveBtn = rootView.findViewById(id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.send_pending_orders;
      MaterialButton sendPendingOrders = rootView.findViewById(id);
      if (sendPendingOrders == null) {
        break missingId;
      }

      id = R.id.server_cfg_section;
      MaterialCardView serverCfgSection = rootView.findViewById(id);
      if (serverCfgSection == null) {
        break missingId;
      }

      id = R.id.simulate_selected_order_client_not_equals_btn;
      MaterialButton simulateSelectedOrderClientNotEqualsBtn = rootView.findViewById(id);
      if (simulateSelectedOrderClientNotEqualsBtn == null) {
        break missingId;
      }

      id = R.id.simulate_selected_order_subsidiary_not_equals_btn;
      MaterialButton simulateSelectedOrderSubsidiaryNotEqualsBtn = rootView.findViewById(id);
      if (simulateSelectedOrderSubsidiaryNotEqualsBtn == null) {
        break missingId;
      }

      id = R.id.switch_auto_partial_sync;
      SwitchCompat switchAutoPartialSync = rootView.findViewById(id);
      if (switchAutoPartialSync == null) {
        break missingId;
      }

      id = R.id.terminate_app_no_errors_btn;
      MaterialButton terminateAppNoErrorsBtn = rootView.findViewById(id);
      if (terminateAppNoErrorsBtn == null) {
        break missingId;
      }

      id = R.id.tests_label;
      AppCompatTextView testsLabel = rootView.findViewById(id);
      if (testsLabel == null) {
        break missingId;
      }

      id = R.id.textInputLayout2;
      TextInputLayout textInputLayout2 = rootView.findViewById(id);
      if (textInputLayout2 == null) {
        break missingId;
      }

      id = R.id.textInputLayoutPassword;
      TextInputLayout textInputLayoutPassword = rootView.findViewById(id);
      if (textInputLayoutPassword == null) {
        break missingId;
      }

      id = R.id.textView32;
      TextView textView32 = rootView.findViewById(id);
      if (textView32 == null) {
        break missingId;
      }

      id = R.id.textView36;
      AppCompatTextView textView36 = rootView.findViewById(id);
      if (textView36 == null) {
        break missingId;
      }

      id = R.id.throw_exception_btn;
      MaterialButton throwExceptionBtn = rootView.findViewById(id);
      if (throwExceptionBtn == null) {
        break missingId;
      }

      id = R.id.update_channel;
      AppCompatSpinner updateChannel = rootView.findViewById(id);
      if (updateChannel == null) {
        break missingId;
      }

      // The cast runs only after all thirty-nine children were found, so a root of another type
      // fails here with ClassCastException even though every child exists.
      return new ConfigurationsFragmentLayoutBinding((NestedScrollView) rootView, appDataSection,
          applicationSection, applicationSectionTitle, applicationUpdateBtnLabel,
          applicationUpdateLabel, availableVersions, availableVersionsContainer, clearDbBtn,
          communicationLabel, configContainer, databaseExportBtn, databaseSectionTitle,
          developerSection, developerSectionTitle, hostInput, issueResolvingLabel, labelFullSync,
          labelPartialSync, logDataInMemoryBtn, orderManagementSection, pendingOrdersNumber,
          pendingOrdersSectionTitle, performFullSyncBtn, portInput, progressSendOrderFeedback,
          saveBtn, sendPendingOrders, serverCfgSection, simulateSelectedOrderClientNotEqualsBtn,
          simulateSelectedOrderSubsidiaryNotEqualsBtn, switchAutoPartialSync,
          terminateAppNoErrorsBtn, testsLabel, textInputLayout2, textInputLayoutPassword, textView32,
          textView36, throwExceptionBtn, updateChannel);
    }
    // getResourceName returns the package:type/entry form, so a missing throw_exception_btn is
    // reported as the app package followed by :id/throw_exception_btn.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so it needs no throws clause and passes out of inflate
    // unchanged when inflate calls bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

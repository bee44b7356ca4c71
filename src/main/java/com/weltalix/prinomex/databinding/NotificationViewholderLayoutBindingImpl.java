/*
 * Concrete binding for the notification list item. It locates the item's views, then copies text
 * and a background state from a NotificationPresentation into them. Dirty flags, guarded by the
 * object's monitor, record that a rebind is needed. setNotificationPresentation and invalidateAll
 * set a bit and request a rebind; executeBindings later takes and clears the bits and writes
 * values into the views. Reads walk from the presentation to its notification data, then to the
 * notification and the subsidiary, checking each for null, so a missing link leaves the values
 * that depend on it null instead of throwing.
 */
package com.weltalix.prinomex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltalix.prinomex.R;

public class NotificationViewholderLayoutBindingImpl extends NotificationViewholderLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by plain id rather than by binding tag, each with its slot in the bindings
        // array. Slots 7 to 14 follow slots 0 to 6, which hold the root and the six views whose
        // content is bound.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lbl_client_name_container, 7);
        sViewsWithIds.put(R.id.lbl_client_name, 8);
        sViewsWithIds.put(R.id.lbl_subsidiary, 9);
        sViewsWithIds.put(R.id.lbl_notification_title_container, 10);
        sViewsWithIds.put(R.id.lbl_notification_title, 11);
        sViewsWithIds.put(R.id.lbl_notification_message_container, 12);
        sViewsWithIds.put(R.id.lbl_notification_body, 13);
        sViewsWithIds.put(R.id.lbl_notification_destination, 14);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public NotificationViewholderLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 15-slot array: tagged views in slots 0 to 6, and the views listed in
        // sViewsWithIds in slots 7 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private NotificationViewholderLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: for example, clientBusinessName is slot 2 while
        // lblClientName is slot 8. The leading 0 means no observable fields are tracked. Changing
        // the view list means keeping both the slots and this argument order in step.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Clears the tags that marked these views for lookup once the views have been found.
        this.background.setTag(null);
        this.clientBusinessName.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.notificationBody.setTag(null);
        this.notificationDestination.setTag(null);
        this.notificationTitle.setTag(null);
        this.subsidiary.setTag(null);
        // Records this binding on the root, so a later bind on the same view can return it.
        setRootTag(root);
        // Marks everything dirty so the first binding pass writes the views even before any
        // presentation is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x2 alone is enough because executeBindings reacts
                // to either bit in mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any other id, so the caller can tell that the variable is not part of
        // this layout.
        boolean variableSet = true;
        // 28 is the id of the notificationPresentation variable
        if (28 == variableId) {
            setNotificationPresentation((com.weltalix.prinomex.domain.model.NotificationPresentation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNotificationPresentation(@Nullable com.weltalix.prinomex.domain.model.NotificationPresentation NotificationPresentation) {
        // The value is stored first; bit 0x1 then makes the next pass rebind everything derived
        // from it.
        this.mNotificationPresentation = NotificationPresentation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers that property 28 changed, then schedules the rebind.
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so there is never a
        // field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and zeroes the flags under the lock. A setter that runs during this pass
        // therefore sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.weltalix.prinomex.domain.model.NotificationPresentation notificationPresentation = mNotificationPresentation;
        java.lang.String notificationNotificationBody = null;
        com.weltalix.prinomex.domain.model.Notifications notificationNotification = null;
        java.lang.String notificationNotificationClickAction = null;
        java.lang.String notificationNotificationTitle = null;
        java.lang.String notificationFormattedClientName = null;
        com.weltalix.prinomex.domain.model.Subsidiary notificationSubsidiary = null;
        java.lang.String notificationSubsidiaryName = null;
        com.weltalix.prinomex.domain.model.NotificationData notificationNotificationData = null;
        com.weltalix.prinomex.sealedClasses.NotificationStates notificationNotificationDataNotificationState = null;

        // Mask 0x3 covers both the variable bit and the invalidate-all bit, so either one
        // recomputes and rewrites every bound view.
        if ((dirtyFlags & 0x3L) != 0) {



                if (notificationPresentation != null) {
                    // read notificationPresentation.notificationData
                    notificationNotificationData = notificationPresentation.getNotificationData();
                    // read notificationPresentation.formattedClientName
                    notificationFormattedClientName = notificationPresentation.getFormattedClientName();
                }


                // If the presentation or its notification data is null, these stay null. For
                // example, a presentation with a formatted client name but no data still shows the
                // name, while title, body, destination, subsidiary name and state are all null.
                if (notificationNotificationData != null) {
                    // read notificationPresentation.notificationData.notificationState
                    notificationNotificationDataNotificationState = notificationNotificationData.getNotificationState();
                    // read notificationPresentation.notificationData.notification
                    notificationNotification = notificationNotificationData.getNotification();
                    // read notificationPresentation.notificationData.subsidiary
                    notificationSubsidiary = notificationNotificationData.getSubsidiary();
                }


                if (notificationNotification != null) {
                    // read notificationPresentation.notificationData.notification.clickAction
                    notificationNotificationClickAction = notificationNotification.getClickAction();
                    // read notificationPresentation.notificationData.notification.title
                    notificationNotificationTitle = notificationNotification.getTitle();
                    // read notificationPresentation.notificationData.notification.message
                    notificationNotificationBody = notificationNotification.getMessage();
                }


                if (notificationSubsidiary != null) {
                    // read notificationPresentation.notificationData.subsidiary.name
                    notificationSubsidiaryName = notificationSubsidiary.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The state may be null here, and the adapter receives it unchanged.
            com.weltalix.prinomex.framework.presentation.notificationsFragment.NotificationBindingAdapters.applyNotificationStatusBackground(this.background, notificationNotificationDataNotificationState);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.clientBusinessName, notificationFormattedClientName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.notificationBody, notificationNotificationBody);
            // The destination view shows the notification's click action; the body view above
            // shows its message.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.notificationDestination, notificationNotificationClickAction);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.notificationTitle, notificationNotificationTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subsidiary, notificationSubsidiaryName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): notificationPresentation
        flag 1 (0x2L): null
    flag mapping end*/
}

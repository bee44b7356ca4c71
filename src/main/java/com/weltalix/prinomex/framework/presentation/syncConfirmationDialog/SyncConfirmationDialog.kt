package com.weltalix.prinomex.framework.presentation.syncConfirmationDialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.utils.extensions.isNullOrEmptyOrBlank
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent

/**
 * Confirms the user's intent to execute the synchronization mechanism. Tell the user the date the last
 * the full sync was completed (complete or partial data) successfully, so he can decide whatever to
 * perform the &lt;i&gt;sync&lt;/i&gt; or not.
 */
class SyncConfirmationDialog(context: Context) : AppCompatDialog(context), View.OnClickListener {
    /**
     * Indicates the user choice. If [true], then the app can execute the sync backing up the database.
     *
     * @return[Boolean] *true* if the user wants to sync; or *false*, otherwise
     */
    var performSync = false
    /**
     * One Koin scope per dialog, keyed by a fixed id, so a second open dialog shares the same
     * scope and presenter until either one dismisses.
     */
    private val scopeForSyncConfirmationDialog =
        KoinJavaComponent.getKoin().getOrCreateScope("SyncConfirmationDialog", named("SyncConfirmationDialog"))
    private val syncConfirmationDialogPresenter: SyncConfirmationDialogPresenter =
        scopeForSyncConfirmationDialog.get()

    /**
     * Any other view leaves performSync unchanged, but the dialog still closes; callers read
     * performSync after dismissal.
     */
    override fun onClick(v: View) {
        if (v == findViewById<TextView>(R.id.yes_btn)) {
            performSync = true
        } else if (v == findViewById<TextView>(R.id.no_btn)) {
            performSync = false
        }
        // always will close the widget, however it is passed on to the caller.
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.sync_confirmation_dialog_layout)
        setTitle(null)
        val lifecycleOwner = ProcessLifecycleOwner.get()
        // Runs on the process-wide lifecycle scope, so the load is not tied to this dialog and may
        // finish after it is dismissed; the label writes below then target a closed dialog.
        lifecycleOwner.lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
            val lastFullSyncDate =
                syncConfirmationDialogPresenter.getLastSyncDateAsync()
            val lastPartialSyncDate =
                syncConfirmationDialogPresenter.getLastPartialSyncDateAsync()
            withContext(Dispatchers.Main) {
                val tvSyncDateLabel =
                    findViewById<AppCompatTextView>(R.id.last_full_sync_date_label)
                tvSyncDateLabel!!.text = context.getString(
                    R.string.loading_sync_last_full_sync_label,
                    if (lastFullSyncDate.isNullOrEmptyOrBlank())
                        context.getString(R.string.never_synced)
                    else lastFullSyncDate
                )
                val tvSyncImagesDateLabel =
                    findViewById<AppCompatTextView>(R.id.last_partial_sync_date_label)
                // Safe call here, unlike the full-sync label above, so a layout without the
                // partial label skips this text instead of throwing.
                tvSyncImagesDateLabel?.text = context.getString(
                    R.string.loading_sync_last_partial_sync_label,
                    if (lastPartialSyncDate.isNullOrEmptyOrBlank())
                        context.getString(R.string.never_synced)
                    else lastPartialSyncDate
                )
            }
        }
        findViewById<TextView>(R.id.yes_btn)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.no_btn)!!.setOnClickListener(this)
    }

    override fun dismiss() {
        // Guarded because dismiss can run more than once; the scope must be closed only once.
        if (!scopeForSyncConfirmationDialog.closed) {
            scopeForSyncConfirmationDialog.close()
        }
        super.dismiss()
    }

    /**
     * Used to show this dialog specifying required settings.
     *
     */
    init {
        // Not cancelable, so back press cannot close the dialog without going through onClick and
        // recording a choice.
        setCancelable(false)
    }
}

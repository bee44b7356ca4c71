/*
 * A dialog that cannot be cancelled and reports sync progress. It shows an elapsed-time clock that
 * ticks once a second, a receiving label, a progress bar and a growing list of per-table rows.
 * Each assignment to loadingMessage adds a row for a started table, or marks the matching row
 * failed or done. onMessageEvent rewrites the label from download progress events. The clock
 * starts in onViewCreated and stops at the first loading message or on dismiss, which also clears
 * the rows and calls the listener that invoke stored in the arguments.
 */
package com.weltalix.prinomex.view.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.google.android.material.button.MaterialButton
import com.weltalix.prinomex.R
import com.weltalix.prinomex.events.BaseEvent
import com.weltalix.prinomex.events.DownloadFinishedEvent
import com.weltalix.prinomex.events.DownloadProgressUpdateEvent
import com.weltalix.prinomex.events.SyncTableFailedEvent
import com.weltalix.prinomex.events.SyncTableStartedEvent
import com.weltalix.prinomex.extensions.runOnUiThread
import com.weltalix.prinomex.extensions.setAccentColorInProgress
import com.weltalix.prinomex.utils.OnDismissListener
import com.weltalix.prinomex.utils.OnDismissSyncDialogListener
import com.weltalix.prinomex.utils.interfaces.EventObserver
import com.weltalix.prinomex.view.utils.SyncTableInfoView

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SyncLoadingDialog : DialogFragment(), EventObserver {

    companion object {
        /**
         * Keeps the listener in the arguments bundle, so the object passed in must also be
         * Parcelable or the cast throws.
         */
        operator fun invoke(dismissListener: OnDismissListener): SyncLoadingDialog {
            val args = Bundle()
            args.putParcelable("dismissListener", dismissListener as Parcelable)
            return SyncLoadingDialog().also {
                it.arguments = args
            }
        }
    }

    /**
     * Set by the cancel button just before dismiss, so code reacting to the dismissal can tell a
     * cancel from a normal close.
     */
    var canceled = false
    var loadingMessage: LoadingMessage? = null
        set(value) {
            field = value
            // Runs on the UI thread; the message text is the key that ties later messages to the
            // row created for it.
            activity?.runOnUiThread {
                val label = requireView().findViewById<AppCompatTextView>(R.id.receiving_label)
                val progressBar =
                    requireView().findViewById<ProgressBar>(R.id.receiving_progressbar)
                // Only the first message finds the label or bar visible, so the clock and its
                // timer are stopped once, when table messages begin.
                if (label?.visibility == View.VISIBLE || progressBar?.visibility == View.VISIBLE) {
                    label?.visibility = View.GONE
                    progressBar?.visibility = View.GONE
                    view?.findViewById<TextView>(R.id.timer)?.visibility = View.GONE
                    timer.cancel()
                }
                // A started event adds a row only when no row has that text yet, then returns so
                // the new row is not marked done at once.
                if (loadingMessage?.messageState is SyncTableStartedEvent) {
                    val syncTableInfoView =
                        syncTableInfoViewList.firstOrNull { it.tableInfoText == loadingMessage?.message }
                    if (syncTableInfoView == null) {
                        context?.let {
                            val newSyncTableInfoView = SyncTableInfoView(it)
                            activity?.runOnUiThread {
                                newSyncTableInfoView.setTableInfoText(loadingMessage?.message ?: "")
                            }
                            requireView().findViewById<LinearLayout>(R.id.sync_table_info)
                                ?.addView(newSyncTableInfoView)
                            syncTableInfoViewList.add(newSyncTableInfoView)
                        }
                        return@runOnUiThread
                    }
                }
                // A failed event marks the matching row as an error; with no matching row nothing
                // changes.
                if (loadingMessage?.messageState is SyncTableFailedEvent) {
                    val syncTableInfoView =
                        syncTableInfoViewList.firstOrNull { it.tableInfoText == loadingMessage?.message }
                    syncTableInfoView?.setSyncError()
                    return@runOnUiThread
                }
                // Any other case, including a start for a text that already has a row, marks the
                // first row with that text as done.
                val syncTableInfoView =
                    syncTableInfoViewList.firstOrNull { it.tableInfoText == loadingMessage?.message }
                syncTableInfoView?.setSyncDone()
            }
        }

    /**
     * Rows in the order they were added; lookups go by tableInfoText, and the list is cleared on
     * dismiss.
     */
    private val syncTableInfoViewList = mutableListOf<SyncTableInfoView>()

    /**
     * Used only as an elapsed-time counter: its date is ignored and only hour, minute and second
     * are advanced and formatted.
     */
    private val timerTime = Calendar.getInstance().apply {
        set(Calendar.SECOND, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.HOUR, 0)
        set(Calendar.HOUR_OF_DAY, 0)
    }

    /**
     * A var because a cancelled Timer cannot schedule again, so startTimer replaces it.
     */
    private var timer = Timer()

    private val formatter = SimpleDateFormat("HH:mm:ss", Locale.getDefault())

    fun updateProgressInfo(progress: Int) {
        // Passes the percent sign as a format argument, so progress 40 fills the string with 40
        // and "%". Throws if there is no view (requireView).
        requireView().findViewById<AppCompatTextView>(R.id.receiving_label)?.text =
            getString(R.string.loading_receiving_progress_label, progress, "%")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.sync_loading_dialog_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Blocks the back button; with outside touches also ignored, the cancel button is the only
        // way for the user to close it.
        isCancelable = false
        dialog?.setTitle(null)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCanceledOnTouchOutside(false)
        requireView().findViewById<MaterialButton>(R.id.cancel_btn)?.setOnClickListener {
            canceled = true
            dismiss()
        }

        // A tinting error is printed and ignored, so styling never stops the clock from starting.
        try {
            val progressBar = requireView().findViewById<ProgressBar>(R.id.receiving_progressbar)
            progressBar?.let { setAccentColorInProgress(it) }
        } catch (exc: Exception) {
            exc.printStackTrace()
        }

        startTimer()
    }

    private fun startTimer() {
        // Cancels any earlier timer so two tasks never tick the same counter.
        timer.cancel()
        timer = Timer()
        // Resets both HOUR and HOUR_OF_DAY so the clock restarts at 00:00:00.
        timerTime.set(Calendar.SECOND, 0)
        timerTime.set(Calendar.MINUTE, 0)
        timerTime.set(Calendar.HOUR, 0)
        timerTime.set(Calendar.HOUR_OF_DAY, 0)
        // Fixed rate with no delay, so the first tick fires at once and shows 00:00:01.
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                // Carries by hand: 00:00:59 becomes 00:01:00, and 00:59:59 becomes 01:00:00.
                if (timerTime.get(Calendar.SECOND) == 59) {
                    timerTime.set(Calendar.SECOND, 0)
                    if (timerTime.get(Calendar.MINUTE) == 59) {
                        timerTime.set(Calendar.MINUTE, 0)
                        timerTime.set(Calendar.HOUR_OF_DAY, timerTime.get(Calendar.HOUR_OF_DAY) + 1)
                    } else {
                        timerTime.set(Calendar.MINUTE, timerTime.get(Calendar.MINUTE) + 1)
                    }
                } else {
                    timerTime.set(Calendar.SECOND, timerTime.get(Calendar.SECOND) + 1)
                }
                // The task runs on the Timer thread, so only the text update is posted to the UI
                // thread, and view is null-checked because the dialog may be gone.
                runOnUiThread {
                    view?.findViewById<TextView>(R.id.timer)?.text =
                        formatter.format(timerTime.time)
                }
            }
        }, 0, 1000)
    }

    /**
     * Adds the dialog only if no back stack entry is named like the tag (a null tag compares as
     * empty). It is always added under the class simple name. State loss is allowed, and an
     * IllegalStateException is printed rather than thrown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft: FragmentTransaction = manager.beginTransaction()
            if (!isFragmentInBackstack(manager, tag ?: "")) {
                ft.add(this, SyncLoadingDialog::class.java.simpleName)
                ft.commitAllowingStateLoss()
            }
        } catch (exc: IllegalStateException) {
            exc.printStackTrace()
        }
    }

    /**
     * Compares the tag only with back stack entry names, not with fragments added without a back
     * stack entry.
     */
    private fun isFragmentInBackstack(
        fragmentManager: FragmentManager,
        fragmentTagName: String
    ): Boolean {
        val backStackCount = fragmentManager.backStackEntryCount
        for (index in 0 until backStackCount) {
            val backStackEntry = fragmentManager.getBackStackEntryAt(index)
            if (fragmentTagName == backStackEntry.name) {
                return true
            }
        }
        return false
    }

    /**
     * Leaves the bundle empty, with no call to the base method.
     */
    override fun onSaveInstanceState(outState: Bundle) {
    }

    fun hideCancelBtn() {
        view?.findViewById<View>(R.id.cancel_btn)?.visibility = View.GONE
    }

    /**
     * Stops the clock and clears the rows before telling the listener, then passes on to the base
     * dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        timer.cancel()
        safeClearSyncTableInfoViewList()
        // Reads back the listener that invoke stored under the same key; with no arguments or no
        // entry, nothing is called.
        arguments?.getParcelable<OnDismissSyncDialogListener>("dismissListener")?.apply {
            dismissed()
        }
        super.onDismiss(dialog)
    }

    private fun safeClearSyncTableInfoViewList() {
        try {
            syncTableInfoViewList.clear()
        } catch (exc: Exception) {
            exc.printStackTrace()
        }
    }

    /**
     * EventBus delivers on the UI thread here, where the label text is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(event: BaseEvent) {
        when (event) {
            is DownloadProgressUpdateEvent -> {
                // Zero or negative progress leaves the label as it was; 25 fills the string with
                // 25 and "%".
                if (event.downloadProgress > 0)
                    requireView().findViewById<AppCompatTextView>(R.id.receiving_label)?.text =
                        context?.getString(
                            R.string.loading_table_info,
                            event.downloadProgress,
                            "%"
                        )
            }
            is DownloadFinishedEvent -> {
            }
        }
    }

    /**
     * message keys the table row, and the event type in messageState picks whether the row is
     * added, marked failed or marked done.
     */
    data class LoadingMessage(
        val message: String,
        val messageState: BaseEvent
    )
}

/*
 * Shows a non-cancelable modal that waits for a sync while counting elapsed time, then lists one
 * row per table as messages arrive. show() resets the rows, restores the waiting label, spinner,
 * cancel button and timer text, and starts a one-second Timer. Each tick advances a shared
 * Calendar and posts the HH:mm:ss text to the UI thread. The first addLoadingMessage call hides
 * the waiting views and stops that timer; later calls add or update SyncTableInfoView rows,
 * matched by their displayed text. dismiss() also cancels the timer.
 */
package com.weltalix.prinomex.framework.presentation.syncLoadingDialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatTextView

import com.google.android.material.button.MaterialButton
import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.events.BaseEvent
import com.weltalix.prinomex.business.events.DownloadFinishedEvent
import com.weltalix.prinomex.business.events.DownloadProgressUpdateEvent
import com.weltalix.prinomex.business.events.SyncTableFailedEvent
import com.weltalix.prinomex.business.events.SyncTableStartedEvent
import com.weltalix.prinomex.framework.extensions.setAccentColorInProgress
import com.weltalix.prinomex.utils.extensions.safeRun
import com.weltalix.prinomex.utils.extensions.safeRunOnUiThread
import com.weltalix.prinomex.utils.interfaces.EventObserver

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SyncLoadingDialog(context: Context) : AppCompatDialog(context), EventObserver {

    /**
     * Set to true only by the cancel button, so callers can tell a user cancel from an ordinary
     * dismiss; nothing here resets it to false.
     */
    var canceled = false

    /**
     * Rows in the order they were added; each lookup compares a row's displayed text with the
     * incoming message text.
     */
    private val syncTableInfoViewList = ArrayList<SyncTableInfoView>()
    /**
     * Holds elapsed time as a time of day counted from midnight; the formatter reads only hours,
     * minutes and seconds, so the date part does not matter.
     */
    private val timerTime = Calendar.getInstance().apply {
        set(Calendar.SECOND, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.HOUR, 0)
        set(Calendar.HOUR_OF_DAY, 0)
    }
    /**
     * Replaced in startTimer because a cancelled java.util.Timer cannot schedule new tasks.
     */
    private var timer = Timer()
    private val formatter = SimpleDateFormat("HH:mm:ss", Locale.getDefault())


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        safeRun {
            // A window feature has to be requested before setContentView, so this step stays ahead
            // of it.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        setContentView(R.layout.sync_loading_dialog_layout)
        setTitle(null)
        // Back presses and outside taps cannot close the dialog, so the cancel button is the
        // user's way out.
        setCancelable(false)
        findViewById<MaterialButton>(R.id.cancel_btn)?.setOnClickListener {
            canceled = true
            dismiss()
        }
        safeRun {
            findViewById<ProgressBar>(R.id.receiving_progressbar)?.setAccentColorInProgress()
        }
    }

    override fun dismiss() {
        timer.cancel()
        super.dismiss()
    }

    override fun show() {
        // onCreate runs during the first show(), so the views looked up below exist only after
        // this call.
        super.show()
        safeClearSyncTableInfoViewList()
        findViewById<AppCompatTextView>(R.id.receiving_label)?.apply {
            text = context.getString(R.string.loading_sync_waiting_for_server_label)
            visibility = View.VISIBLE
        }
        findViewById<ProgressBar>(R.id.receiving_progressbar)?.apply {
            visibility = View.VISIBLE
        }
        findViewById<MaterialButton>(R.id.cancel_btn)?.apply {
            visibility = View.VISIBLE
        }
        findViewById<TextView>(R.id.timer)?.apply {
            visibility = View.VISIBLE
        }
        removeAllInTableInfo()
        startTimer()
    }

    private fun removeAllInTableInfo() {
        safeRun {
            findViewById<LinearLayout>(R.id.sync_table_info)?.removeAllViews()
        }
    }

    /**
     * Runs on the UI thread; message.message is the row label and messageState selects the action.
     * For example, a start event for "orders" adds a spinning row, a second start event for
     * "orders" marks that row done, and a failed event for "orders" shows its retry icon.
     */
    fun addLoadingMessage(message: LoadingMessage) {
        safeRunOnUiThread {
            // The waiting views stay visible only until the first message after show(), so this
            // block runs once per show and stops the elapsed timer.
            if (findViewById<AppCompatTextView>(R.id.receiving_label)?.visibility == View.VISIBLE || findViewById<ProgressBar>(
                    R.id.receiving_progressbar
                )?.visibility == View.VISIBLE
            ) {
                findViewById<AppCompatTextView>(R.id.receiving_label)?.apply {
                    visibility = View.GONE
                }
                findViewById<ProgressBar>(R.id.receiving_progressbar)?.apply {
                    visibility = View.GONE
                }
                findViewById<TextView>(R.id.timer)?.apply {
                    visibility = View.GONE
                }
                timer.cancel()
            }

            when (message.messageState) {

                is SyncTableStartedEvent -> {
                    // A repeated start message for the same label does not add a second row.
                    if (syncTableInfoViewList.find { it.getTableInfoText() == message.message } == null) {
                        val syncTableInfoView = SyncTableInfoView(context!!)
                        safeRunOnUiThread {
                            syncTableInfoView.setTableInfoText(message.message)
                        }
                        findViewById<LinearLayout>(R.id.sync_table_info)?.addView(syncTableInfoView)
                        syncTableInfoViewList.add(syncTableInfoView)
                    } else {
                        // a table already listed is marked as done
                        syncTableInfoViewList.find { it.getTableInfoText() == message.message }
                            ?.setSyncDone()
                    }
                }
                is SyncTableFailedEvent -> {
                    syncTableInfoViewList.find { it.getTableInfoText() == message.message }
                        ?.setSyncError()
                }
                else -> {
                    // Any other event type counts as completion; a message that matches no row is
                    // ignored here and in the failed branch.
                    syncTableInfoViewList.find { it.getTableInfoText() == message.message }
                        ?.setSyncDone()
                }
            }

        }
    }


    fun updateProgressInfo(progress: Int) {
        findViewById<AppCompatTextView>(R.id.receiving_label)?.text =
            context.getString(R.string.loading_receiving_progress_label_temp)
    }

    private fun startTimer() {
        // Cancels any earlier timer so that only one task advances the shared Calendar.
        timer.cancel()
        timer = Timer()
        timerTime.set(Calendar.SECOND, 0)
        timerTime.set(Calendar.MINUTE, 0)
        timerTime.set(Calendar.HOUR, 0)
        timerTime.set(Calendar.HOUR_OF_DAY, 0)
        findViewById<TextView>(R.id.timer)?.apply {
            text = formatter.format(timerTime.time)
        }
        // The task runs on the Timer's own thread, first with no delay and then every 1000 ms. The
        // first tick therefore shows 00:00:01 at once.
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                // The carry is done by hand. For example, 00:00:59 becomes 00:01:00, and 00:59:59
                // becomes 01:00:00.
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
                // Views may only be changed on the UI thread, so the text update is posted there.
                safeRunOnUiThread {
                    findViewById<TextView>(R.id.timer)?.apply {
                        text = formatter.format(timerTime.time)
                    }
                }
            }
        }, 0, 1000)
    }

    fun hideCancelBtn() {
        // show() makes the button visible again, so this has to be called after each show().
        findViewById<View>(R.id.cancel_btn)?.visibility = View.GONE
    }

    /**
     * Pairs a row label with the event whose type decides how addLoadingMessage handles it.
     */
    data class LoadingMessage(val message: String, val messageState: BaseEvent)

    /**
     * MAIN mode delivers on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(event: BaseEvent) {
        when (event) {
            is DownloadProgressUpdateEvent -> {
                // Only positive download progress changes the label; DownloadFinishedEvent and all
                // other events leave the dialog unchanged.
                event.downloadProgress.takeIf { it > 0 }?.let {
                    findViewById<AppCompatTextView>(R.id.receiving_label)?.text =
                        context.getString(R.string.loading_receiving_progress_label_temp)
                }
            }
            is DownloadFinishedEvent -> {
            }
        }
    }

    private fun safeClearSyncTableInfoViewList() {
        // Clears the tracked rows and their views together, so lookups and the layout stay in
        // step; errors are printed instead of thrown.
        try {
            syncTableInfoViewList.clear()
            findViewById<LinearLayout>(R.id.sync_table_info)?.removeAllViews()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}

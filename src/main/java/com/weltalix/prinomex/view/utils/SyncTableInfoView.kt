/*
 * Shows one table's sync status in a row inflated into itself, with a name label, a progress bar,
 * a check mark and a refresh button. Callers set or read the label text, then call setSyncDone or
 * setSyncError, each of which hides the progress bar and shows its own outcome icon.
 */
package com.weltalix.prinomex.view.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.weltalix.prinomex.R

class SyncTableInfoView(
        context: Context,
) : LinearLayout(context) {
    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing this with attach set to true makes the layout's views children of this view, so
        // the findViewById calls below can find them.
        inflater.inflate(R.layout.sync_table_info_layout, this, true)
    }

    fun setTableInfoText(tableInfoText: String) {
        findViewById<AppCompatTextView>(R.id.table_name).apply { text = tableInfoText }
    }

    fun getTableInfoText() = findViewById<AppCompatTextView>(R.id.table_name).text

    fun setSyncDone() {
        findViewById<AppCompatImageView>(R.id.check_mark).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.table_progress_bar).visibility = View.GONE
    }

    fun setSyncError() {
        findViewById<AppCompatImageView>(R.id.check_mark).visibility = View.GONE
        findViewById<AppCompatImageView>(R.id.refresh_btn).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.table_progress_bar).visibility = View.GONE
    }
}

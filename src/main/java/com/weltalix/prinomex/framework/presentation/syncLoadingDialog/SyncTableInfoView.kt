/*
 * Builds one table row by inflating its layout into itself, and lets the dialog set and read the
 * row's label and switch its status. The label also serves as the key the dialog matches messages
 * against. setSyncDone replaces the spinner with the check mark, while setSyncError hides both and
 * shows the refresh button.
 */
package com.weltalix.prinomex.framework.presentation.syncLoadingDialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.weltalix.prinomex.R

class SyncTableInfoView(context: Context) : LinearLayout(context) {

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With attachToRoot set to true, the inflated views become children of this LinearLayout.
        inflater.inflate(R.layout.sync_table_info_layout, this, true)
    }

    fun setTableInfoText(tableInfoText: String) {
        findViewById<AppCompatTextView>(R.id.table_name).text = tableInfoText
    }

    fun getTableInfoText(): CharSequence = findViewById<AppCompatTextView>(R.id.table_name).text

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

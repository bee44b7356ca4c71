/*
 * A dialog fragment with no behaviour of its own: it only inflates its layout. The code that shows
 * it is also the code that closes it.
 */
package com.weltalix.prinomex.framework.presentation.downloadingAppUpdateDialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.weltalix.prinomex.databinding.DownloadingAppUpdateDialogLayoutBinding

/**
 * Progress shown while the app update downloads; AppUpdateClickListener dismisses it when the
 * task ends.
 */
class DownloadingAppUpdateDialog : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is not kept, so nothing here outlives the view.
        return DownloadingAppUpdateDialogLayoutBinding.inflate(inflater, container, false).root
    }
}

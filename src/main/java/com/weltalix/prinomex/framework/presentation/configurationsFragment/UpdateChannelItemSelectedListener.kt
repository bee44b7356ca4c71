/*
 * Reacts to a change of update channel by loading that channel's available versions in the
 * background. It then refills the versions dropdown on the main thread. The channel is read from
 * the spinner's current selection, not from the position argument. If a channel has no versions, a
 * single placeholder entry is added and selected instead.
 */
package com.weltalix.prinomex.framework.presentation.configurationsFragment

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.extensions.selectValue
import com.weltalix.prinomex.utils.extensions.nonNullable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UpdateChannelItemSelectedListener(private val fragment: ConfigurationsFragment) :
    AdapterView.OnItemSelectedListener {

    override fun onNothingSelected(parent: AdapterView<*>?) {}

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        fragment.lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            // Reading fragment.view!! from the IO dispatcher throws if the view was destroyed; the
            // exception handler then receives the exception.
            val versions = fragment.presenter
                .availableVersionsAsync(
                    fragment.appUpdateChannelsAdapter
                        .getItem(fragment.view!!.findViewById<AppCompatSpinner>(R.id.update_channel).selectedItemPosition)
                        .nonNullable()
                )
                .await()

            // Adapter and view changes are posted to the main looper because this coroutine runs
            // on IO.
            Handler(Looper.getMainLooper()).post {
                // Clearing and blanking first removes the previous channel's versions before the
                // new ones are added.
                fragment.availableVersionAdapter.clear()
                fragment.availableVersions?.apply {
                    setText("")
                }

                if (versions.isNotEmpty()) {
                    fragment.availableVersionAdapter.addAll(versions)
                    fragment.availableVersions?.apply {
                        // The first returned version becomes the default selection.
                        selectValue(versions[0])
                    }
                } else {
                    fragment.availableVersionAdapter.add(fragment.context?.getString(R.string.empty_version_list).nonNullable())
                    fragment.availableVersions?.apply {
                        selectValue(fragment.context?.getString(R.string.empty_version_list).nonNullable())
                    }
                }

                fragment.availableVersionAdapter.notifyDataSetChanged()
            }
        }
    }
}

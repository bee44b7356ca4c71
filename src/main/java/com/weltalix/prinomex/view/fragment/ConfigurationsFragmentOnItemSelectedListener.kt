/*
 * On each spinner selection, loads the versions offered for the chosen update channel on the IO
 * dispatcher. It then posts to the main looper to refill the version adapter and the text field.
 * The channel is read from the spinner's current position, not the callback's index. An empty
 * result becomes a single placeholder entry that is also selected, so the field is never left
 * blank.
 */
package com.weltalix.prinomex.view.fragment

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textview.MaterialAutoCompleteTextView
import com.weltalix.prinomex.R
import com.weltalix.prinomex.extensions.nonNullable
import com.weltalix.prinomex.extensions.selectValue
import com.weltalix.prinomex.utils.CoroutineExceptionHandlers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ConfigurationsFragmentOnItemSelectedListener(

        private val fragment: ConfigurationsFragment

) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {

        fragment.lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {

            // Await suspends this IO coroutine until the list arrives. If the call fails, the
            // shared exception handler receives it and nothing is posted.
            val availableForUpdate = with(fragment) {

                presenter.availableVersionsAsync(

                        appUpdateChannelsAdapter.getItem(

                                requireView().findViewById<AppCompatSpinner>(R.id.update_channel).selectedItemPosition

                        ).nonNullable()

                ).await()

            }


            // Adapter and view changes must run on the main thread, hence the post; requireView
            // throws if the view is gone by then.
            Handler(Looper.getMainLooper()).post {

                fragment.availableVersionAdapter.clear()

                // Clearing the text first keeps a version from the previously selected channel
                // from lingering in the field.
                fragment.requireView().findViewById<MaterialAutoCompleteTextView>(R.id.available_versions)?.setText("")

                if (availableForUpdate.isNotEmpty()) {

                    fragment.availableVersionAdapter.addAll(availableForUpdate)

                    // For example, a result of [a, b] adds both entries and preselects a, the
                    // first one.
                    fragment.requireView().findViewById<MaterialAutoCompleteTextView>(R.id.available_versions)?.selectValue(

                            availableForUpdate[0]

                    )

                } else {

                    fragment.availableVersionAdapter.add(fragment.context?.getString(R.string.empty_version_list).nonNullable())

                    fragment.requireView().findViewById<MaterialAutoCompleteTextView>(R.id.available_versions)?.selectValue(

                            fragment.context?.getString(R.string.empty_version_list).nonNullable()

                    )

                }

                // Refreshes the dropdown once, after every add for this selection is done.
                fragment.availableVersionAdapter.notifyDataSetChanged()

            }

        }

    }

    override fun onNothingSelected(adapterView: AdapterView<*>?) {
    }

}

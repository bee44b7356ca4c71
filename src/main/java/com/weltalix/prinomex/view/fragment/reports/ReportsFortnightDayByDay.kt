/*
 * Shows a fortnight report as a list with one row per day. On view creation it attaches a
 * RecyclerView to a diff-based adapter and opens a chooser dialog straight away. When the dialog
 * is dismissed, the choice selects the current or previous fortnight. The matching loader then
 * asks the presenter for the start date, end date and day list on the IO dispatcher and submits
 * the list on the main dispatcher. currentFilterId is shared by the dialog and the loaders, and an
 * adapter observer shows or hides the empty-list view.
 */
package com.weltalix.prinomex.view.fragment.reports

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.R
import com.weltalix.prinomex.diff_callback.ReportFortnightDayByDayDiffCallback
import com.weltalix.prinomex.extensions.filterBar
import com.weltalix.prinomex.extensions.inflate
import com.weltalix.prinomex.presenter.ReportsFortnightDayByDayPresenter
import com.weltalix.prinomex.utils.DispatcherCompensation
import com.weltalix.prinomex.utils.OnDismissListener
import com.weltalix.prinomex.view.activity.MenuActivity
import com.weltalix.prinomex.view.adapter.ReportFortnightDayByDayAdapter
import com.weltalix.prinomex.view.dialog.ReportsFortnightDayByDayFortnightChooserDialog
import com.weltalix.prinomex.view.fragment.BaseFragment
import kotlinx.android.synthetic.main.reports_fortnight_day_by_day_layout.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReportsFortnightDayByDay: BaseFragment() {
    val presenter = ReportsFortnightDayByDayPresenter()
    /**
     * Only onChanged is overridden, so the empty-state check runs on whole-data-set change
     * notifications and not on range callbacks.
     */
    private val adapterItemChangeListener = object: RecyclerView.AdapterDataObserver(){
        override fun onChanged() {
            emptyList()
        }
    }
    /**
     * Because the adapter is created lazily, the observer is registered once, on the first access
     * in onViewCreated.
     */
    private val adapter: ReportFortnightDayByDayAdapter by lazy {
        ReportFortnightDayByDayAdapter(ReportFortnightDayByDayDiffCallback()).apply {
            registerAdapterDataObserver(adapterItemChangeListener)
        }
    }
    /**
     * Starts on the current fortnight and is passed to the dialog as its preselected choice, so
     * reopening keeps the last pick.
     */
    var currentFilterId: Int = R.id.current_fortnight_filter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return container?.inflate(R.layout.reports_fortnight_day_by_day_layout)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.view!!.days_list.adapter = adapter
        this.view!!.days_list.layoutManager = LinearLayoutManager(context)

        showFilterChooserDialog()
    }

    /**
     * Shows the dialog to choose between the current and the previous fortnight
     */
    private fun showFilterChooserDialog(){
        ReportsFortnightDayByDayFortnightChooserDialog
            .invoke(object: OnDismissListener(){
                override fun dismissed(vararg args: Any?) {
                    activity?.runOnUiThread {
                        args?.let{
                            // A false first argument makes the second argument the new filter;
                            // otherwise the stored filter is reloaded unchanged. Example: (false,
                            // R.id.current_fortnight_filter) leads to loadCurrentFortnight.
                            if(it[0] == false) currentFilterId = it[1] as Int

                            if(currentFilterId == R.id.current_fortnight_filter)
                                loadCurrentFortnight()
                            else
                                loadPreviousFortnight()
                        }
                    }
                }
            }, currentFilterId)
            .show(childFragmentManager.beginTransaction(), ReportsFortnightDayByDayFortnightChooserDialog::class.java.simpleName)
    }

    /**
     * The end date and day list are requested only after the start date, because
     * getFortnightDaysAsync needs both bounds.
     */
    private fun loadCurrentFortnight() = lifecycleScope.launch(Dispatchers.IO){
        val from = presenter.getCurrentFortnightStartDateAsync()
        val to = presenter.getCurrentFortnightEndDateAsync()
        val list = presenter.getFortnightDaysAsync(from, to)

        // The list is handed to the adapter on the main dispatcher, since adapter updates touch
        // views.
        withContext(DispatcherCompensation.mainDispatcher){
            adapter.submitList(list)
        }
    }

    /**
     * Follows the same steps as loadCurrentFortnight, but with the previous fortnight's bounds,
     * and returns a Deferred that nothing reads.
     */
    private fun loadPreviousFortnight() = lifecycleScope.async(Dispatchers.IO){
        val from = presenter.getPreviousFortnightStartDateAsync()
        val to = presenter.getPreviousFortnightEndDateAsync()
        val list = presenter.getFortnightDaysAsync(from, to)

        withContext(DispatcherCompensation.mainDispatcher){
            adapter.submitList(list)
        }
    }

    private fun emptyList(){
        // An adapter with zero items shows the empty placeholder, and any other count hides it.
        if(adapter.itemCount == 0)
            view!!.empty_list.visibility = View.VISIBLE
        else
            view!!.empty_list.visibility = View.GONE
    }

    override fun onStart() {
        super.onStart()
        (activity as? MenuActivity)?.filterBar?.hideFilterBarContainer()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter lets the RecyclerView drop its reference to it when the view goes
        // away.
        view!!.days_list?.adapter = null
    }
}

/*
 * Shows a list of lowered charters for one fortnight, which the user picks in a filter dialog.
 * When the view is created, it adds a filter button to the activity's filter bar, attaches the
 * adapter and opens the dialog straight away. Nothing loads until the dialog is dismissed. On
 * dismissal the adapter is cleared, the presenter is queried off the main thread for the chosen
 * fortnight, and the results are added back on the main thread.
 */
package com.weltalix.prinomex.view.fragment.reports

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.R
import com.weltalix.prinomex.extensions.filterBar
import com.weltalix.prinomex.model.Charter
import com.weltalix.prinomex.presenter.ReportsLoweringByFortnightPresenter
import com.weltalix.prinomex.utils.OnDismissListener
import com.weltalix.prinomex.utils.interfaces.click_handlers.CharterListViewHolderClickHandler
import com.weltalix.prinomex.view.adapter.CharterListRecyclerAdapter
import com.weltalix.prinomex.view.dialog.ReportsLoweringByFortnightFilterDialog
import com.weltalix.prinomex.view.fragment.BaseFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReportsLoweringByFortnight : BaseFragment() {

    private val presenter = ReportsLoweringByFortnightPresenter()

    // Reloads the charter list for the fortnight picked in the filter dialog
    private val filterDialog: DialogFragment by lazy {
        ReportsLoweringByFortnightFilterDialog(object : OnDismissListener() {
            override fun dismissed(vararg args: Any) {
                adapter.clear()
                // The chosen filter id is read from args at index 1, so the dialog must pass at
                // least two arguments or this throws. If the id matches neither fortnight, the
                // list is left empty after the clear.
                if(args[1] == R.id.first_fortnight_filter){
                    lifecycleScope.launch(Dispatchers.Default) {
                        val charterList = presenter.getLoweredChartersAtFirstFortnight()
                        // Adapter changes are switched back to the main thread because the
                        // presenter call runs on Dispatchers.Default.
                        withContext(Dispatchers.Main){
                            adapter.addAll(charterList)
                        }

                    }
                }
                if(args[1] == R.id.second_fortnight_filter){
                    lifecycleScope.launch(Dispatchers.Default) {
                        val charterList = presenter.getLoweredChartersAtSecondFortnight()
                        withContext(Dispatchers.Main){
                            adapter.addAll(charterList)
                        }
                    }
                }
            }
        })
    }

    private val adapter: CharterListRecyclerAdapter by lazy {
        CharterListRecyclerAdapter(
            { clientId ->
                lifecycleScope.async(Dispatchers.Default) {
                    presenter.getClientById(
                        clientId
                    )
                }
            }, clickHandler = object : CharterListViewHolderClickHandler {
                // Tapping a charter does nothing on this screen.
                override fun openBilletDetails(charter: Charter) {}
            }
        )
    }

    /**
     * Being lazy, the button is added only once per fragment instance, on first access. It is null
     * if there is no activity or no filter bar.
     */
    private val filterFortnightBtn: ImageButton? by lazy {
        activity?.filterBar?.addImageButton(R.drawable.ic_filter_list_black_24dp)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // With no container no view is inflated, so onViewCreated does not run.
        return container?.let {
            LayoutInflater.from(it.context).inflate(R.layout.reports_lowering_by_fortnight_layout, it, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        filterFortnightBtn?.setOnClickListener {
            showFilterDialog()
        }
        requireView().findViewById<RecyclerView>(R.id.charter_list)?.adapter =
                adapter
        requireView().findViewById<RecyclerView>(R.id.charter_list)?.layoutManager =
                LinearLayoutManager(context)
        // The dialog opens at once, so the first load waits for the user's choice.
        showFilterDialog()
    }

    private fun showFilterDialog() {
        // The !! throws if the fragment is no longer attached to an activity.
        filterDialog.show(
            activity?.supportFragmentManager?.beginTransaction()!!,
            ReportsLoweringByFortnightFilterDialog::class.java.simpleName
        )
    }

}

/*
 * Shows a report of clients with delayed charters. A presenter taken from a Koin scope loads the
 * client list on a background dispatcher, and the fragment sums the delayed and open totals. It
 * then fills a recycler list and a totals text on the main thread. Tapping a row fetches that
 * client's charters in the background and navigates to the financial screen with them as an array.
 * The scope is opened when the fragment is constructed and closed in onDestroy.
 */
package com.weltalix.prinomex.view.fragment.reports

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.R
import com.weltalix.prinomex.model.DelayedClientCharter
import com.weltalix.prinomex.presenter.CharterTotalDelayedByClientReportFragmentPresenter
import com.weltalix.prinomex.utils.interfaces.click_handlers.CharterTotalDelayedByClientReportListClickHandlers
import com.weltalix.prinomex.view.activity.MenuActivity
import com.weltalix.prinomex.view.adapter.CharterTotalDelayedByClientListRecyclerAdapter
import com.weltalix.prinomex.view.fragment.BaseFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named

class CharterTotalDelayedByClientReportFragment : BaseFragment() {
    /**
     * The scope id and qualifier are fixed strings, so getOrCreateScope returns the scope already
     * open under that id instead of making a second one.
     */
    private val scopeForCharterTotalDelayedByClientReportFragment = getKoin().getOrCreateScope("CharterTotalDelayedByClientReportFragment", named("CharterTotalDelayedByClientReportFragment"))
    val presenter: CharterTotalDelayedByClientReportFragmentPresenter = scopeForCharterTotalDelayedByClientReportFragment.get()

    fun showToolbar() {
        // The toolbar is made visible only when the current activity's class name differs from
        // MenuActivity's qualified name; otherwise its visibility is left unchanged.
        if (getGlobalValueUtils().getCurrentActivityComponentClassName() != MenuActivity::class.qualifiedName)
            view!!.findViewById<Toolbar>(R.id.toolbar)?.visibility = View.VISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showToolbar()
        val recyclerAdapter = CharterTotalDelayedByClientListRecyclerAdapter(
            object : CharterTotalDelayedByClientReportListClickHandlers {
                override fun onItemClick(delayedClientCharter: DelayedClientCharter) {
                    // The charter lookup runs off the main thread, and navigation switches back to
                    // Main because the NavController must be used on the main thread.
                    lifecycleScope.launch(Dispatchers.Default) {
                        val chartersByClientList =
                            presenter.getChartersByClientIdAsync(delayedClientCharter.client.clientId)
                        withContext(Dispatchers.Main) {
                            val navDirections =
                                CharterTotalDelayedByClientReportFragmentDirections
                                    .actionChartTotalDevaledByClientReportFragmentToFinancialFragment(
                                        chartersByClientList.toTypedArray()
                                    )
                            findNavController().navigate(navDirections)
                        }
                    }
                }
            }
        )
        this.view!!.findViewById<RecyclerView>(R.id.delayed_charters_list)?.layoutManager = LinearLayoutManager(context)
        this.view!!.findViewById<RecyclerView>(R.id.delayed_charters_list)?.adapter = recyclerAdapter
        lifecycleScope.launch(Dispatchers.Default) {
            val clientList = presenter.getClientListWithDelayedCharters()
            // The fold starts at 0.0, so an empty list gives 0.0. For example, delayed totals of
            // 120.5 and 79.5 give 200.0.
            val delayedTotal = clientList.fold(0.0) { acc, item -> acc + item.delayedChartersTotal }
            val openTotal = clientList.fold(0.0) { acc, item -> acc + item.openChartersTotal }

            withContext(Dispatchers.Main) {
                recyclerAdapter.addAll(clientList)
                // The delayed total is the first format argument and the open total is the second.
                this@CharterTotalDelayedByClientReportFragment.view!!.findViewById<AppCompatTextView>(R.id.accumulators)?.text = getString(R.string.accumulators_text, (delayedTotal), openTotal)
            }
        }
    }

    override fun onDestroy() {
        // Closing the scope before super releases the presenter, so a new fragment instance gets a
        // fresh scope from getOrCreateScope.
        scopeForCharterTotalDelayedByClientReportFragment.close()
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // When container is null no view is inflated and null is returned. attachToRoot is false,
        // so the fragment manager attaches the view.
        return container?.let { it ->
            LayoutInflater.from(it.context)
                .inflate(R.layout.charter_total_delayed_by_client_report_fragment_layout, container, false) as? View
        }
    }
}

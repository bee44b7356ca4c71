/*
 * Shows a list of orders for one day, taken from navigation arguments, and opens an order's item
 * list when it is clicked. A named Koin scope is created along with the fragment and supplies the
 * presenter. The scope is closed in onDestroy. Views are inflated in onCreateView, then
 * onViewCreated wires up the list and fills it.
 */
package com.weltalix.prinomex.view.fragment.reports

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.weltalix.prinomex.R
import com.weltalix.prinomex.model.Order
import com.weltalix.prinomex.presenter.ReportFortnightsDayFilteredPresenter
import com.weltalix.prinomex.utils.interfaces.click_handlers.ClientOrdersOnDayViewHolderClickHandlers
import com.weltalix.prinomex.view.adapter.ClientOrdersOnDayAdapter
import com.weltalix.prinomex.view.fragment.BaseFragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named

class ReportFortnightsDayFilteredFragment : BaseFragment() {

    /**
     * The scope is fetched or created when the fragment object is built, so the presenter below is
     * resolved before any lifecycle callback runs.
     */
    private val scopeForReportFortnightsDayFiltered =
        getKoin().getOrCreateScope("ReportFortnightsDayFilteredFragment", named("ReportFortnightsDayFilteredFragment"))
    val presenter = scopeForReportFortnightsDayFiltered.get<ReportFortnightsDayFilteredPresenter>()

    /**
     * Read on first access; throws if the fragment has no arguments bundle, and copies the array
     * into a mutable list.
     */
    private val orderList: ArrayList<Order> by lazy {
        val args = ReportFortnightsDayFilteredFragmentArgs.fromBundle(arguments!!)
        ArrayList(args.orderList.toList())
    }

    override fun onViewCreated(view: View, args: Bundle?) {
        super.onViewCreated(view, args)
        val adapter = ClientOrdersOnDayAdapter({ clientId ->
            lifecycleScope.async(Dispatchers.IO) {
                presenter.getClientAsync(clientId)
            }
        }, object : ClientOrdersOnDayViewHolderClickHandlers {
            override fun listOrderItems(order: Order): View.OnClickListener = View.OnClickListener {
                // Passes the clicked order and true as the destination's arguments.
                findNavController().navigate(
                    ReportFortnightsDayFilteredFragmentDirections
                        .actionReportFortnightsDayFilteredFragmentToOrderItemListFragment(
                            order, true
                        )
                )
            }
        })
        requireView().findViewById<RecyclerView>(R.id.client_orders_on_day)?.layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.client_orders_on_day)?.adapter = adapter
        adapter.addAll(orderList)


        // The toolbar is made visible only when no client is set; otherwise it keeps whatever
        // visibility the layout gives it.
        if (globalValueUtils.client == null)
            requireView().findViewById<Toolbar>(R.id.toolbar).visibility = View.VISIBLE

    }

    override fun onDestroy() {
        // The scope is closed before the base teardown, so the presenter it supplied must not be
        // used after this point.
        scopeForReportFortnightsDayFiltered.close()
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = container?.let {
        // With a null container no view is inflated, so onViewCreated is not called.
        LayoutInflater.from(it.context)
            .inflate(R.layout.report_fortnights_day_filtered_fragment_layout, container, false)
    }
}

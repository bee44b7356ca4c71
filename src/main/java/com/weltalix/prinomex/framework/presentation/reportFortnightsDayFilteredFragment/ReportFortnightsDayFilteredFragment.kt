/*
 * Shows a list of orders received through navigation arguments, turning them into display rows
 * with a presenter and opening an order's item list when a row is tapped. A Koin scope is opened
 * when the fragment is constructed, supplies the presenter at that point, and is closed in
 * onDestroy. In onViewCreated the adapter and RecyclerView are set up first. Then the order list
 * is read from the arguments and converted to rows on the IO dispatcher. Finally the rows are
 * added to the adapter on the main thread.
 */
package com.weltalix.prinomex.framework.presentation.reportFortnightsDayFilteredFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.R
import com.weltalix.prinomex.domain.model.Order
import com.weltalix.prinomex.framework.presentation.adapter.ClientOrdersOnDayAdapter
import com.weltalix.prinomex.framework.presentation.baseFragment.BaseFragment
import com.weltalix.prinomex.framework.presentation.commons.ClientOrdersOnDayViewHolderClickHandlers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named

class ReportFortnightsDayFilteredFragment : BaseFragment() {

    /**
     * The scope id is fixed, so getOrCreateScope returns an already open scope with that id
     * instead of creating a second one; it stays open until onDestroy.
     */
    private val scopeForReportFortnightsDayFiltered =
        getKoin().getOrCreateScope(
            "ReportFortnightsDayFilteredFragment",
            named("ReportFortnightsDayFilteredFragment")
        )

    /**
     * Resolved during construction, so the scope's definitions for this qualifier must already be
     * registered before the fragment is instantiated.
     */
    val presenter: ReportFortnightsDayFilteredPresenter =
        scopeForReportFortnightsDayFiltered.get()

    /**
     * Read lazily because requireArguments throws until arguments are attached; the array is
     * copied into a new ArrayList on first access.
     */
    internal val orderList: ArrayList<Order> by lazy {
        arrayListOf<Order>().apply {
            addAll(ReportFortnightsDayFilteredFragmentArgs.fromBundle(requireArguments()).orderList)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With no parent container no view is inflated and null is returned.
        return container?.let {
            LayoutInflater.from(it.context)
                .inflate(R.layout.report_fortnights_day_filtered_fragment_layout, it, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each row gets its own listener that navigates with that row's order and a true flag.
        val adapter = ClientOrdersOnDayAdapter(object : ClientOrdersOnDayViewHolderClickHandlers {
            override fun listOrderItems(order: Order): View.OnClickListener {
                return View.OnClickListener {
                    findNavController()
                        .navigate(
                            ReportFortnightsDayFilteredFragmentDirections
                                .actionReportFortnightsDayFilteredFragmentToOrderItemListFragment(
                                    order,
                                    true
                                )
                        )
                }
            }

        })

        // The safe calls skip setup when the layout has no view with this id.
        view.findViewById<RecyclerView>(R.id.client_orders_on_day)?.layoutManager = LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.client_orders_on_day)?.adapter = adapter

        CoroutineScope(Dispatchers.IO).launch {

            val list = presenter.loadOrderPresentation(orderList)

            withContext(Dispatchers.Main) {
                // The adapter changes views, so rows are added only after switching back to the
                // main thread.
                adapter.addAll(list)
            }

        }

        // The toolbar is made visible only when no client is set; otherwise it keeps its layout
        // default.
        if (globalValueUtils.client == null) {
            view.findViewById<Toolbar>(R.id.toolbar).visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        scopeForReportFortnightsDayFiltered.close()
        super.onDestroy()
    }

}

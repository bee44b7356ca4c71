/*
 * Builds a ClientWithOrderRecyclerAdapter for an OrderListFragment. Each callback object it passes
 * receives this factory and reaches the fragment through it. The adapter also gets the fragment's
 * edit-order callback, its lifecycle scope and its menu-activity flag.
 */
package com.weltalix.prinomex.view.fragment.userDataMenuFragments

import androidx.lifecycle.lifecycleScope

import com.weltalix.prinomex.view.adapter.ClientWithOrderRecyclerAdapter

internal class ClientWithOrderRecyclerAdapterFactory(val fragment: OrderListFragment) :
    Function0<ClientWithOrderRecyclerAdapter> {
    /**
     * Each invoke reads the fragment's current state, so every call builds a fresh adapter.
     */
    override fun invoke(): ClientWithOrderRecyclerAdapter = ClientWithOrderRecyclerAdapter(
        ClientWithOrderLambda1(this), ClientWithOrderLambda2(this), fragment.editOrder, OrderSelectedHandler(this),
        fragment, ClientWithOrderLambda4(this), ClientWithOrderLambda5(this), ClientWithOrderLambda6(this),
        // true when a client is selected or the list holds a single distinct client
        fragment.isCheckedClientSelected || fragment.unfilteredClientList.distinctBy { it.fantasyName }.size == 1,
        ClientWithOrderLambda7(this),
        fragment.lifecycleScope,
        fragment.isMenuActivity
    )
}

/*
 * Builds the recycler adapter for the fortnight report screen and supplies its click handler. When
 * a client row is tapped, the handler fetches that client's charters from the fragment's presenter
 * off the main thread, then navigates to the financial screen with them. Each call to invoke
 * creates a new adapter and a new handler, both bound to the same fragment. Click work runs in the
 * fragment's lifecycle scope, so it ends when that lifecycle is destroyed.
 */
package com.weltalix.prinomex.framework.presentation.reportsLoweringClientChartersByFortnightsFragment

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.presentation.adapter.ClientsWithLoweringReportsRecyclerAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ClientsWithLoweringReportsAdapterFactory(
    private val fragment: ReportsLoweringClientChartersByFortnightFragment
) : () -> ClientsWithLoweringReportsRecyclerAdapter {
    override fun invoke() = ClientsWithLoweringReportsRecyclerAdapter(
        object : ClientsWithLoweringReportsViewHolderClickHandlers {

            override fun itemClicked(
                clientId: String
            ) {
                // The IO dispatcher keeps the presenter lookup off the main thread.
                fragment.lifecycleScope.launch(
                    Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler
                ) {

                    val chartersPresentation = fragment.presenter.getClientChartersPresentation(
                        clientId
                    )

                    // Navigation touches the fragment's UI, so it switches back to the main thread
                    // after the fetch finishes.
                    withContext(Dispatchers.Main) {
                        fragment.findNavController().navigate(
                            R.id.financialFragment,
                            Bundle().apply {
                                // The presenter's list is converted to an array because
                                // putParcelableArray needs one.
                                putParcelableArray(
                                    "filteredCharterList",
                                    chartersPresentation.toTypedArray()
                                )
                                putBoolean(
                                    "allowedShowChecked",
                                    false
                                )
                            }
                        )
                    }
                }
            }
        }
    )
}

/*
 * Wraps the presenter's client lookup by id as a function value that returns the lookup as a
 * deferred result.
 */
package com.weltalix.prinomex.view.fragment.userDataMenuFragments

import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.model.Client
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal class ClientNameProvider(private val fragment: OrderListFragment) :
    (String) -> Deferred<Client> {
    /**
     * The lookup runs on the IO dispatcher in the fragment's lifecycle scope, so it is cancelled
     * with that lifecycle.
     */
    override fun invoke(clientId: String) =
        fragment.lifecycleScope.async(Dispatchers.IO) {
            fragment.presenter.getClientNameAsync(clientId)
        }
}

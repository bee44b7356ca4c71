/*
 * Each call stores a fresh bundle with mustRedirectToOffer set to false, and as a () -> Unit
 * object it fits anywhere a no-argument callback is expected.
 */
package com.weltalix.prinomex.framework.presentation.offerManualFragment

import android.os.Bundle
import com.weltalix.prinomex.framework.presentation.offerListFragment.OfferListFragment
import com.weltalix.prinomex.utils.InstanceStatePersister

// Clears the offer redirect flag saved for OfferListFragment
internal object OfferManualFragmentOnDestroyAction : () -> Unit {
    override fun invoke() {
        val instanceStatePersister = InstanceStatePersister
        // The key is the simple class name, so renaming OfferListFragment changes which entry gets
        // written.
        val className = OfferListFragment::class.java.simpleName
        val state = Bundle().apply {
            putBoolean("mustRedirectToOffer", false)
        }
        instanceStatePersister.saveInstanceState(className, state)
    }
}

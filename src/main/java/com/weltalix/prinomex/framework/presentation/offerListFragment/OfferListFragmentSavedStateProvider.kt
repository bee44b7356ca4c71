/*
 * When invoked, returns the Bundle that InstanceStatePersister restores under OfferListFragment's
 * simple class name.
 */
package com.weltalix.prinomex.framework.presentation.offerListFragment

import android.os.Bundle
import com.weltalix.prinomex.utils.InstanceStatePersister

internal object OfferListFragmentSavedStateProvider : () -> Bundle {
    override fun invoke() =
        InstanceStatePersister.restoreInstanceState(OfferListFragment::class.java.simpleName)

}

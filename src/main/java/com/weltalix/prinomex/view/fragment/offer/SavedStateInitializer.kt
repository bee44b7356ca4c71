/*
 * Supplies OfferListFragment's saved-state Bundle, restored from InstanceStatePersister under the
 * class's simple name.
 */
package com.weltalix.prinomex.view.fragment.offer

import android.os.Bundle

import com.weltalix.prinomex.utils.InstanceStatePersister

internal object SavedStateInitializer : () -> Bundle {
    override fun invoke(): Bundle = InstanceStatePersister.restoreInstanceState(OfferListFragment::class.java.simpleName)
}

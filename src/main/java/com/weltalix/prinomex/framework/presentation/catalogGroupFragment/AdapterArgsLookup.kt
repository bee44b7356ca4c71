package com.weltalix.prinomex.framework.presentation.catalogGroupFragment

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Resolves, per group id, whether that group has a grid; the answer is deferred so callers can
 * await it off the main thread.
 */
internal class AdapterArgsLookup(private val fragment: CatalogGroupFragment) : (String) -> Deferred<Boolean> {

    override fun invoke(groupId: String): Deferred<Boolean> {
        // Try to resolve a scope via the fragment's scopeReference (may be null).
        val scope = fragment.scopeReference.get()

        return if (scope != null) {
            // Use the captured scope
            scope.async(Dispatchers.IO) { fragment.groupInCart(groupId) }
        } else {
            // Without a scope the group is reported as having no grid, as an already-complete
            // false result.
            fragment.lifecycleScope.async { false }
        }
    }
}
